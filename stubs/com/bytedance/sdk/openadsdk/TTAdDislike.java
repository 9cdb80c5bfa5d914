// Stand-in for the ad SDK's dislike types (com.bytedance.sdk.openadsdk, which can't be had here).
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

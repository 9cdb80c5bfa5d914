// Stand-in for the ad SDK's dislike dialog (com.bytedance.sdk.openadsdk, which can't be had here):
// showing it picks the first reason at once.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    private final DislikeInteractionCallback callback;

    TTAdDislike(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDialog() {
        callback.onSelected(0, "不感兴趣");
    }

    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}

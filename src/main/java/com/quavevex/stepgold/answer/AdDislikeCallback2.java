/*
 * Dislike callback for HomeFragment's express ad: choosing any dislike option empties
 * idiomBottomAdContainer, which removes the ad view, while cancelling leaves the ad in place.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class AdDislikeCallback2 implements TTAdDislike.DislikeInteractionCallback {
    final HomeFragment fragment;

    AdDislikeCallback2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int i, String s) {
        this.fragment.idiomBottomAdContainer.removeAllViews();
    }

    @Override
    public void onCancel() {
    }
}

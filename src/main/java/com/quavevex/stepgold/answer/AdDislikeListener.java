/*
 * Dislike handler for the MineFragment ad. Choosing a reason clears the fragment's ad container if
 * one exists, then calls destroyAd; cancelling does nothing.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final MineFragment fragment;

    AdDislikeListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int position, String s) {
        if (this.fragment.adContainer != null) {
            this.fragment.adContainer.removeAllViews();
        }
        this.fragment.destroyAd();
    }

    @Override
    public void onCancel() {
    }
}

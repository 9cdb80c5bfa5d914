/*
 * Dislike handler for one LuckDrawFragment ad slot. Choosing a dislike reason empties the
 * container it was built with, and cancelling leaves the ad in place.
 */
package com.quavevex.stepgold.answer;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class AdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final LuckDrawFragment owner;
    final ViewGroup container;

    AdDislikeCallback(LuckDrawFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String s) {
        this.container.removeAllViews();
    }

    @Override
    public void onCancel() {
    }
}

/*
 * When the user picks a dislike reason for the locker ad, this removes every child of unlockView,
 * which takes the ad view out; cancelling leaves the ad in place.
 */
package com.quavevex.ad.activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final LockerActivity activity;

    DislikeListener(LockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int i, String s) {
        if (activity.unlockView != null) {
            activity.unlockView.removeAllViews();
        }
    }

    @Override
    public void onCancel() {

    }
}

/*
 * When the user picks a dislike reason for the sign-in ad, its container is emptied; cancelling
 * leaves the ad in place.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class SignInDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final RewardDialog signIn;

    SignInDislikeCallback(RewardDialog signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onSelected(int i, String s) {
        signIn.adContainer.removeAllViews();
    }

    @Override
    public void onCancel() {
    }
}

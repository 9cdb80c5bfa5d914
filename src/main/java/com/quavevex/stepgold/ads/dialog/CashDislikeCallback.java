/*
 * Handles the dislike dialog of RewardDialog2's express ad. Cancelling does nothing. Choosing a
 * reason removes the ad view from the container and destroys the ad.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class CashDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final RewardDialog2 dialog ;
    public void onCancel(){
    }

    public void onSelected(int position, String value){
        dialog.adContainer.removeAllViews();
        // Destroying the ad after removing its view releases it even though the dialog stays open.
        dialog.destroyAd();
    }

    CashDislikeCallback(RewardDialog2 rewardDialog2) {
        this.dialog =rewardDialog2;
    }
}

/*
 * Handles the dislike dialog for CoinRewardDialog's express ad. Choosing a reason removes the ad
 * view, and cancelling does nothing.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class WinningDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final CoinRewardDialog dialog ;
    public void onCancel(){
    }

    WinningDislikeCallback(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }

    public void onSelected(int position, String value){
        // The null check covers a dislike that arrives before onCreate has assigned the container.
        // The ad itself is not destroyed here.
        if (dialog.adContainer != null) {
            dialog.adContainer.removeAllViews();
        }
    }
}

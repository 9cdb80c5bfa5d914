/*
 * Receives express ad load results for RewardDialog2. On error it clears the ad container. On
 * success it stores the first ad in the dialog, binds the dialog's listeners and renders it. The
 * rendered view reaches the screen through CashAdInteractionListener.onRenderSuccess.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class CashAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final RewardDialog2 dialog ;
    public void onError(int errorCode, String message){
        dialog.adContainer.removeAllViews();
    }

    CashAdLoadListener(RewardDialog2 rewardDialog2) {
        this.dialog =rewardDialog2;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty or null result returns without touching the container or expressAd.
        if (list == null || list.size() == 0) {
            return;
        }
        dialog.expressAd = list.get(0);
        // Listeners are bound before render() so that the render-success callback is already in
        // place to insert the view.
        dialog.bindAdListeners(dialog.expressAd);

        dialog.expressAd.render();
    }
}

/*
 * Receives CoinRewardDialog's express ad. It always stores the first ad and marks it ready, but it
 * renders immediately only if the dialog is already showing. Otherwise show() later posts a
 * WinningShowRunnable to bind and render the stored ad.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class WinningAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final CoinRewardDialog dialog ;
    public void onError(int errorCode, String message){
        // adContainer is assigned only in onCreate, while the public prepareLoadAd can start a
        // load before that, so it may still be null here.
        if (dialog.adContainer != null) {
            dialog.adContainer.removeAllViews();
        }
    }

    WinningAdLoadListener(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The ready flag and the stored ad are set before the isShowing check, so a load that
        // finishes before show() is not lost.
        dialog.adShowReady = true;
        dialog.expressAd = list.get(0);
        // adShowReady was just set to true, so in practice this test depends on isShowing.
        if (!(dialog.adShowReady && dialog.isShowing())) {
            return;
        }
        dialog.bindAdListeners(dialog.expressAd);
        dialog.expressAd.render();
    }
}

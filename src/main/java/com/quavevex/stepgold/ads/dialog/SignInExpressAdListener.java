/*
 * Receives the sign-in dialog's express ad: an error empties the container, and a null or empty
 * list is ignored. Otherwise the first ad is stored, given its listeners and rendered.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class SignInExpressAdListener implements TTAdNative.NativeExpressAdListener {
    final RewardDialog signIn;

    SignInExpressAdListener(RewardDialog signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onError(int i, String s) {
        signIn.adContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }

        // Stored so onDetachedFromWindow can destroy it.
        signIn.expressAd = ads.get(0);
        signIn.bindExpressListener(signIn.expressAd);
        signIn.expressAd.render();
    }
}

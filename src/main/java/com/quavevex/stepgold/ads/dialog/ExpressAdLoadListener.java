/*
 * Receives the answer dialog's express ad result: an error empties the container, and a success
 * keeps the first ad, binds its listeners and renders it.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final AnswerResultDialog dialog;

    ExpressAdLoadListener(AnswerResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(int errCode, String msg) {
        dialog.adContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result is ignored, leaving the container as it is.
        if (ads == null || ads.size() == 0) {
            return;
        }

        dialog.expressAd = ads.get(0);
        // An ad that arrives after the dialog closed is released, not shown.
        if (!dialog.isShowing()) {
            dialog.expressAd.destroy();
            return;
        }
        dialog.bindExpressListener(dialog.expressAd);
        dialog.expressAd.render();
    }
}

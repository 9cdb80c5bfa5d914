/*
 * Receives MessageDialog's express ad load result. An error clears the container; a non-empty
 * result stores the first ad, binds it through bindExpressAd and renders it.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ScratchAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final MessageDialog dialog ;
    public void onError(int errorCode, String message){
        dialog.adContainer.removeAllViews();
    }

    ScratchAdLoadListener(MessageDialog messageDialog) {
        this.dialog =messageDialog;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns with the container and the stored ad left unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        dialog. expressAd = list.get(0);
        // An ad that arrives after the dialog closed is released, not shown.
        if (!dialog.isShowing()) {
            dialog.expressAd.destroy();
            return;
        }
        MessageDialog.bindExpressListener(dialog, dialog.expressAd);

        dialog.expressAd.render();
    }
}

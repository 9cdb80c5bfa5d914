/*
 * Handles the render and interaction callbacks of AnswerResultDialog's express ad. A successful render puts the
 * ad view into the dialog's container.
 */
package com.quavevex.stepgold.ads.dialog;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class AnswerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final AnswerResultDialog dialog;

    AnswerInteractionListener(AnswerResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        dialog.adContainer.removeAllViews();
        dialog.adContainer.addView(view);
    }
}

/*
 * When the user picks a dislike reason for the answer dialog's ad, the ad container is emptied;
 * cancelling the dislike leaves the ad shown.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final AnswerResultDialog dialog;

    DislikeCallback(AnswerResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(int i, String s) {
        dialog.adContainer.removeAllViews();
    }

    @Override
    public void onCancel() {
    }
}

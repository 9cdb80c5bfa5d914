/*
 * Serves as the ConfirmDialog callback created in UnlockSlideListener.onSlideToUnlock and keeps a
 * reference to that listener, whose lock screen it closes once the video has rewarded.
 */
package com.quavevex.ad.activity;

import com.quavevex.stepgold.ads.dialog.DialogCallback;

class UnlockDialogCallback implements DialogCallback {
    final UnlockSlideListener listener;

    UnlockDialogCallback(UnlockSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReward() {
        listener.activity.finish();
    }
}

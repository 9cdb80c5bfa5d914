/*
 * Bridges a confirm dialog's reward callback to a prepared coin reward dialog: when onReward
 * fires, the stored CoinRewardDialog is shown, and any exception thrown while showing it is
 * swallowed.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;

class AdDialogShowCallback implements DialogCallback {
    final TaskClickListener listener;
    final CoinRewardDialog dialog;

    AdDialogShowCallback(TaskClickListener listener, CoinRewardDialog coinRewardDialog) {
        this.listener = listener;
        this.dialog = coinRewardDialog;
    }

    @Override
    public void onReward() {
        try {
            this.dialog.show();
        } catch (Throwable th) {
        }
    }
}

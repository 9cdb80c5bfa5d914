/*
 * Callback of the ConfirmDialog opened by the answer dialog's more button; the answer dialog is
 * already dismissed by then and only supplies a Context.
 */
package com.quavevex.stepgold.ads.dialog;

import com.quavevex.stepgold.util.AppUtil;

/**
 * On reward, shows a coin dialog worth scaleByCoinTotal(20) coins.
 */
class WinningMoreCallback implements DialogCallback {
    final AnswerResultDialog dialog;

    WinningMoreCallback(AnswerResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReward() {
        // The local named dialog hides the field, so this.dialog is needed to reach the answer
        // dialog's context.
        CoinRewardDialog dialog = new CoinRewardDialog(this.dialog.getContext());
        dialog.rewardCoins = AppUtil.scaleByCoinTotal(20L);
        dialog.show();
    }
}

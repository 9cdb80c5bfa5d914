/*
 * Reward callback that, when onReward fires, shows a new coin reward dialog in HomeFragment's
 * context with a scaled coin amount; unlike ShareDialogCallback, it records nothing with
 * ShowCounter.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.util.AppUtil;

class TimedDialogCallback implements DialogCallback {
    final HomeFragment fragment;

    TimedDialogCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReward() {
        // The coin amount is 30 passed through AppUtil.scaleByCoinTotal.
        CoinRewardDialog coinRewardDialog = new CoinRewardDialog(this.fragment.getContext());
        coinRewardDialog.rewardCoins = AppUtil.scaleByCoinTotal(30L);
        coinRewardDialog.show();
    }
}

package com.quavevex.stepgold;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.util.AppUtil;

class MoneyClickListener implements DialogCallback {
    MoneyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onReward() {
        // A random base from randomInt(20, 30) is scaled by scaleByCoinTotal. The same amount is
        // then shown in the dialog, which adds it to the user's coins.
        int bonusAmount = AppUtil.randomInt(20, 30);
        long coinAmount = AppUtil.scaleByCoinTotal(bonusAmount);
        CoinRewardDialog rewardDialog = new CoinRewardDialog(activity);
        rewardDialog.rewardCoins = coinAmount;
        rewardDialog.show();
    }
}

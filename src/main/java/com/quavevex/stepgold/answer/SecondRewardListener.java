package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.util.AppUtil;

/**
 * Last step of the MyCashDialogGold flow. Shows a coin reward of 20 passed through scaleByCoinTotal
 * twice.
 */
class SecondRewardListener implements DialogCallback {
    final CashGoldListener parent;

    SecondRewardListener(CashGoldListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReward() {
        CoinRewardDialog dialog = new CoinRewardDialog(this.parent.fragment.getContext());
        dialog.rewardCoins = AppUtil.scaleByCoinTotal(AppUtil.scaleByCoinTotal(20L));
        dialog.show();
    }
}

package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.util.AppUtil;

/**
 * Shows a coin reward of 30 passed through scaleByCoinTotal twice, unlike the single pass in
 * CashConfirmListener.
 */
class SpinRewardListener implements DialogCallback {
    final MineFragment fragment;

    SpinRewardListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReward() {
        CoinRewardDialog dialog = new CoinRewardDialog(this.fragment.getContext());
        dialog.rewardCoins = AppUtil.scaleByCoinTotal(AppUtil.scaleByCoinTotal(30L));
        dialog.show();
    }
}

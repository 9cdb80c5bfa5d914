/*
 * After a rewarded video from the red packet dialog, opens a non-cancelable coin dialog worth
 * scaleByCoinTotal(30); the red packet dialog only supplies the Context.
 */
package com.quavevex.stepgold.ads.dialog;

import com.quavevex.stepgold.util.AppUtil;

class RedPackShowCallback implements DialogCallback {
    final RedPacketDialog dialog;

    RedPackShowCallback(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReward() {
        CoinRewardDialog reward = new CoinRewardDialog(dialog.getContext());
        reward.rewardCoins = AppUtil.scaleByCoinTotal(30L);
        reward.setCancelable(false);
        reward.show();
    }
}

/*
 * Runs when the double-reward confirmation succeeds. It credits the base reward once more, or
 * maxCoins once twice the reward passes it, and then dismisses the dialog.
 */
package com.quavevex.stepgold.ads.dialog;

import com.quavevex.stepgold.manager.UserData;

class CoinDoubleCallback implements DialogCallback {
    final CoinRewardDialog dialog ;
    public void onReward(){
        // Adds to the reward credited in onCreate what brings it to the doubled figure shown in
        // tv_coin_more: the reward once more, or maxCoins once twice the reward passes it. Example:
        // rewardCoins 30 gives 30 (60 in all); 80 with maxCoins 100 gives 100 (180 in all).
        long val = dialog.rewardCoins;
        if (val * 2 > dialog.maxCoins) {
            val = dialog.maxCoins;
        }
        UserData.getInstance().addCoin(val);
        dialog.dismiss();
    }

    CoinDoubleCallback(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }
}

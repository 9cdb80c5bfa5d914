/*
 * Runs when the double-reward confirmation succeeds. It credits twice the base reward, capped at
 * maxCoins, and then dismisses the dialog.
 */
package com.quavevex.stepgold.ads.dialog;

import com.quavevex.stepgold.manager.UserData;

class CoinDoubleCallback implements DialogCallback {
    final CoinRewardDialog dialog ;
    public void onReward(){
        // Example: with rewardCoins 80 and maxCoins 100, 160 is capped to 100. Adding the 80
        // already credited in onCreate gives 180, the doubled figure shown in tv_coin_more.
        long val = dialog.rewardCoins * 2;
        if (val >= dialog.maxCoins) {
            val = dialog.maxCoins;
        }
        UserData.getInstance().addCoin(val);
        dialog.dismiss();
    }

    CoinDoubleCallback(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }
}

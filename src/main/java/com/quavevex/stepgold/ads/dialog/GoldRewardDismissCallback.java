/*
 * Reward callback that adds the owner's rewardCoins to the user's coin balance and then dismisses
 * the owner dialog.
 */
package com.quavevex.stepgold.ads.dialog;

import com.quavevex.stepgold.manager.UserData;

class GoldRewardDismissCallback implements DialogCallback {
    final GoldRewardDialog owner;

    GoldRewardDismissCallback(GoldRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        UserData.getInstance().addCoin(owner.rewardCoins);
        owner.dismiss();
    }
}

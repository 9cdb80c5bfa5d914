/*
 * Reward callback that adds the owner's rewardCoins to the user's coin balance and leaves the
 * owner dialog open.
 */
package com.quavevex.stepgold.ads.dialog;

import com.quavevex.stepgold.manager.UserData;

class GoldRewardCallback implements DialogCallback {
    final GoldRewardDialog owner;

    GoldRewardCallback(GoldRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        UserData.getInstance().addCoin(owner.rewardCoins);
    }
}

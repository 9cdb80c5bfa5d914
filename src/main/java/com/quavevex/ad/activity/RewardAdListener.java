/*
 * Handles reward video callbacks, of which only reward verification acts. A verified reward adds
 * coins, scaled by AppUtil.scaleByCoinTotal, to UserData and marks the owning RewardVideoActivity
 * as rewarded, a flag its onMessage reads. An unverified result stops after the toast.
 */
package com.quavevex.ad.activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.ToastUtil;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final RewardVideoLoadListener loadListener;

    RewardAdListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean verified, int amount, String name) {
        // The toast shows the raw verification result before the check.
        ToastUtil.show(loadListener.activity, "verify:" + verified + " amount:" + amount + " name:" + name);
        if (!verified) {
            return;
        }
        UserData.getInstance().addCoin(AppUtil.scaleByCoinTotal(amount));
        loadListener.activity.rewarded = true;
    }

    @Override
    public void onSkippedVideo() {

    }
}

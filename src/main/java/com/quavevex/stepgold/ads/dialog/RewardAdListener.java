/*
 * Forwards a rewarded video's playback callbacks to its ConfirmDialog through the load listener.
 * Show, bar click, completion and error are logged under the dialog's scene. Completion or reward
 * verification sets rewarded, and closing the ad dismisses the dialog, which pays out if rewarded
 * was set. Skipping does nothing, so the flag keeps its value.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import sdk.stats.event.EventTracker;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardVideoLoadListener loader;

    RewardAdListener(RewardVideoLoadListener load) {
        loader = load;
    }

    @Override
    public void onAdShow() {
        EventTracker.onEvent("RewardVideoShow", loader.dialog.scene);
    }

    @Override
    public void onAdVideoBarClick() {
        EventTracker.onEvent("RewardVideoClick", loader.dialog.scene);
    }

    @Override
    public void onAdClose() {
        loader.dialog.dismiss();
    }

    @Override
    public void onVideoComplete() {
        loader.dialog.rewarded = true;
        EventTracker.onEvent("RewardVideoPlayDone", loader.dialog.scene);
    }

    @Override
    public void onVideoError() {
        EventTracker.onEvent("RewardVideoPlayFailed", loader.dialog.scene);
    }

    @Override
    public void onRewardVerify(boolean availRewardVideo, int videoRewardPoint, String rewardVideoName) {
        loader.dialog.rewarded = true;
    }

    @Override
    public void onSkippedVideo() {
    }
}

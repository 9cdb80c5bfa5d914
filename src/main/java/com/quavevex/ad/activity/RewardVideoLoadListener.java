/*
 * Receives the reward video load result for RewardVideoActivity. On load it cancels the timeout
 * message, wires up the interaction and download listeners, shows the video over the activity,
 * drops the reference and finishes the activity. On error it shows the message in a toast and
 * finishes.
 */
package com.quavevex.ad.activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavevex.stepgold.util.ToastUtil;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener{

    final RewardVideoActivity activity;

    RewardVideoLoadListener(RewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(activity, message);
        activity.finish();
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Removing message 1 stops onMessage from finishing the activity while the video is being
        // set up.
        activity.handler.removeCallbacksAndMessages(null);
        activity.rewardVideoAd = ad;
        activity.rewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
        activity.rewardVideoAd.setDownloadListener(new RewardDownloadListener(this));
        if (activity.rewardVideoAd != null) {
            activity.rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            activity.rewardVideoAd = null;
            activity.finish();
        }
    }
}

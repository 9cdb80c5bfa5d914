/*
 * Handles the ConfirmDialog's rewarded video request. On error it shows the SDK message in a toast
 * and dismisses the dialog, which pays nothing because rewarded is still false. On load it stores
 * the ad and attaches the playback and download listeners before showing it on the dialog's owner
 * activity, so no callback is missed.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavevex.stepgold.util.ToastUtil;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    final ConfirmDialog dialog;

    RewardVideoLoadListener(ConfirmDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onError(int errCode, String msg) {
        ToastUtil.show(dialog.getContext(), msg);
        dialog.dismiss();
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        dialog.rewardVideoAd = ad;
        dialog.rewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(this));
        dialog.rewardVideoAd.setDownloadListener(new RewardDownloadListener(this));

        if (dialog.rewardVideoAd != null) {
            dialog.rewardVideoAd.showRewardVideoAd(dialog.getOwnerActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        }
    }
}

/*
 * Full-screen dialog that loads and shows a rewarded video, then reports the reward when it
 * closes. Callers set the scene and callback before show, because onCreate reads scene to log the
 * show event and pick the ad code id. RewardVideoLoadListener shows the loaded video.
 * RewardAdListener sets rewarded when the video completes or the reward is verified, and dismisses
 * this dialog when the ad closes. dismiss then calls the callback only if rewarded is set, so a
 * load error or an unfinished video closes it with no reward.
 */
package com.quavevex.stepgold.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavevex.stepgold.R;

import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.stats.event.EventTracker;

public class ConfirmDialog extends Dialog {
    /**
     * Scene name used both as the event label and as the key for resolveCodeId; "none" falls
     * through to the default code id.
     */
    String scene = "none";
    private DialogCallback callback;
    /**
     * Set by RewardAdListener; read in dismiss to decide whether the callback runs.
     */
    boolean rewarded;
    private TTAdNative adNative;
    TTRewardVideoAd rewardVideoAd;

    public ConfirmDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss; if no callback was set, the reward is skipped.
        if (rewarded && callback != null) {
            callback.onReward();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventTracker.onEvent("reward_video_dialog_show",scene);
        setContentView(R.layout.full_screen_video);
        // Back can't close it; only a load error or the ad's close ends it.
        setCancelable(false);

        adNative = AdSdkHolder.get().createAdNative(getContext());
        loadVideo(resolveCodeId(scene), 1);
    }

    /**
     * Maps a scene string to its configured ad code id by exact match; unknown or null scenes keep
     * the default. Example: "PigAwardGold" gives pigAwardCodeId, and "Other" gives defaultCodeId.
     */
    private String resolveCodeId(String scene) {
        String codeId = AdConfig.defaultCodeId;
        if ("SignInDoubleGold".equals(scene)) {
            codeId = AdConfig.signInDoubleCodeId;
        } else if ("SignInSureGold".equals(scene)) {
            codeId = AdConfig.signInSureCodeId;
        } else if ("CashDialogMoreGold".equals(scene)) {
            codeId = AdConfig.cashDialogMoreCodeId;
        } else if ("WinningDialogMoreGold".equals(scene)) {
            codeId = AdConfig.winningDialogMoreCodeId;
        } else if ("QuestionCount".equals(scene)) {
            codeId = AdConfig.questionCountCodeId;
        } else if ("QuestionCount".equals(scene)) {
            codeId = AdConfig.questionCountAltCodeId;
        } else if ("PigAwardGold".equals(scene)) {
            codeId = AdConfig.pigAwardCodeId;
        } else if ("LuckdrwRandom".equals(scene)) {
            codeId = AdConfig.luckDrawCodeId;
        } else if ("MyCashDialogGold".equals(scene)) {
            codeId = AdConfig.myCashDialogCodeId;
        } else if ("WinningDialogFirstTask".equals(scene)) {
            codeId = AdConfig.winningFirstTaskCodeId;
        }

        return codeId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * orientation is passed through unchanged as the slot orientation.
     */
    private void loadVideo(String codeId, int orientation) {
        // Requests one rewarded video at 1080x1920 with a fixed user id and media extra; the
        // result goes to RewardVideoLoadListener.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();

        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this));
    }
}

/*
 * Hosts a reward video ad without a layout of its own. onCreate requests the ad and arms a
 * 3-second timeout message. RewardVideoLoadListener cancels that timeout when the ad loads, shows
 * the video and finishes this activity; on error it shows the message in a toast and finishes. RewardAdListener sets rewarded
 * when the reward is verified. If the timeout fires first, onMessage calls rewardCallback when it
 * is set and rewarded is true, then finishes.
 */
package com.quavevex.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavevex.ad.utils.WeakHandler;
import com.quavevex.stepgold.ads.dialog.DialogCallback;
import sdk.stats.event.EventTracker;
import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;
import sdk.ad.core.config.RewardVideoExtras;

public class RewardVideoActivity extends Activity implements WeakHandler.MessageCallback {

    TTRewardVideoAd rewardVideoAd;
    private TTAdNative adNative;
    private String codeId;
    /**
     * The default of 15 stays when there is no intent; the same default is used when the intent
     * lacks the extra.
     */
    private int rewardAmount = 15;
    final WeakHandler handler = new WeakHandler(this);
    boolean closeRequested = false;
    boolean rewarded;
    private DialogCallback rewardCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adNative = AdSdkHolder.get().createAdNative(getApplicationContext());
        readIntentExtras();
        loadRewardVideo(codeId, 1);
        // Message 1 is the timeout; onDestroy removes it so it never fires after destruction.
        handler.sendEmptyMessageDelayed(1, 3000);
        EventTracker.onEvent("reward_video_dialog_show", "reward_video_dialog_show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if(intent == null) return;
        // codeId comes from AdConfig, not the intent; only the reward amount is read from extras.
        // With a null intent, codeId stays null.
        rewardAmount = intent.getIntExtra(RewardVideoExtras.rewardAmountKey, 15);
        codeId = AdConfig.rewardVideoCodeId;
    }

    private void loadRewardVideo(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(rewardAmount)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this));
    }

    @Override
    public void onMessage(Message msg) {
        // Ignored once the activity is already finishing, so finish and the reward call happen at
        // most once from this path.
        if(msg.what == 1 && !isFinishing()) {
            if(rewarded && rewardCallback != null) {
                rewardCallback.onReward();
            }
            finish();
        }
    }
}

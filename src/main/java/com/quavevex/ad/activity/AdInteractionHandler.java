/*
 * Turns splash ad interaction callbacks into feedback on the splash activity reached through
 * owner. Each of the four callbacks logs and shows a message there, and click, show and skip also
 * record a stats event. Skip and countdown end both close the splash with finishSplash(true).
 */
package com.quavevex.ad.activity;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import sdk.stats.event.EventTracker;

class AdInteractionHandler implements TTSplashAd.AdInteractionListener {
    /**
     * Kept only to reach its activity field, which every callback here uses.
     */
    final SplashLoadListener owner;

    AdInteractionHandler ( SplashLoadListener owner ) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked ( View view, int i ) {
        Log.d ( "SplashActivity", "onAdClicked" );
        owner.activity.showMessage ( "开屏广告点击" );
        EventTracker.onEvent ( "splash_activity_ad_click_key", "SplashActivity" );
    }

    @Override
    public void onAdShow ( View view, int i ) {
        Log.d ( "SplashActivity", "onAdShow" );
        owner.activity.showMessage ( "开屏广告展示" );
        EventTracker.onEvent ( "splash_activity_ad_show_key", "SplashActivity" );
    }

    //跳过广告
    @Override
    public void onAdSkip ( ) {
        Log.d ( "SplashActivity", "onAdSkip" );
        owner.activity.showMessage ( "开屏广告跳过" );
        EventTracker.onEvent ( "splash_activity_ad_skip_key", "SplashActivity" );
        // True finishes even after the timeout message is gone, unlike the load failures in
        // SplashLoadListener, which pass false.
        owner.activity.finishSplash ( true );
    }

    //广告结束事件
    @Override
    public void onAdTimeOver ( ) {
        Log.d ( "SplashActivity", "onAdTimeOver" );
        owner.activity.showMessage ( "开屏广告倒计时结束" );
        // Countdown end records no stats event, unlike the other three callbacks, and then closes
        // the splash the same way skip does.
        owner.activity.finishSplash ( true );
    }
}

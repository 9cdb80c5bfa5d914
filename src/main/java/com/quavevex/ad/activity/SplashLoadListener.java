/*
 * Receives the splash ad request result for SplashActivity, writing its adLoadFinished flag and
 * splashContainer and calling its finishSplash. On a usable ad it puts the ad view into the
 * container and attaches an AdInteractionHandler and, for download ads, an AppDownloadListener.
 * Both reach the activity back through this listener's activity field.
 */
package com.quavevex.ad.activity;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import sdk.stats.event.EventTracker;

/**
 * Handles the outcome of the splash request. Every path sets adLoadFinished before finishing, and
 * every failure finishes with false.
 */
class SplashLoadListener implements TTAdNative.SplashAdListener {
    final SplashActivity activity;

    SplashLoadListener ( SplashActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onError ( int code, String message ) {
        Log.d ( "SplashActivity", message );
        activity.adLoadFinished = true;
        activity.showMessage ( message );
        activity.finishSplash ( false );
    }

    @Override
    public void onTimeout ( ) {
        activity.adLoadFinished = true;
        activity.showMessage ( "开屏广告加载超时" );
        activity.finishSplash ( false );
    }

    @Override
    public void onSplashAdLoad ( TTSplashAd ad ) {
        Log.d ( "SplashActivity", "开屏广告请求成功" );
        activity.adLoadFinished = true;
        // A null ad records an empty-ad event and finishes without showing any message.
        if ( ad == null ) {
            EventTracker.onEvent ( "splash_activity_ad_empty_key", "SplashActivity" );
            activity.finishSplash ( false );
            return;
        }

        //获取SplashView
        View splashView = ad.getSplashView ( );
        if ( splashView != null ) {
            // Clearing first leaves the ad view as the container's only child.
            activity.splashContainer.removeAllViews ( );
            //把SplashView 添加到ViewGroup中
            activity.splashContainer.addView ( splashView );
        } else {
            activity.finishSplash ( false );
        }

        //设置SplashView的交互监听器
        ad.setSplashInteractionListener ( new AdInteractionHandler ( this ) );
        // The download listener is attached only when the ad's interaction type is a download.
        if ( ad.getInteractionType ( ) == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ) {
            ad.setDownloadListener ( new AppDownloadListener ( this ) );
        }
    }
}

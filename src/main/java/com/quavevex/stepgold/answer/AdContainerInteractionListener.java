/*
 * Takes express ad callbacks for one slot of LuckDrawFragment. Only rendering has an effect:
 * success fills the container given at construction, and failure writes a timestamped error log.
 * Clicks and impressions are ignored.
 */
package com.quavevex.stepgold.answer;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A lucky-draw ad slot: a successful render puts the ad view into the container it was bound with.
 */
class AdContainerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final LuckDrawFragment owner;
    /**
     * Fixed at construction, so each slot needs its own instance.
     */
    final ViewGroup container;

    AdContainerInteractionListener(LuckDrawFragment owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int errorCode) {
        // The log holds only the time in milliseconds; the message and error code are dropped.
        Log.e("ExpressView", "render fail:" + System.currentTimeMillis());
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first leaves just one ad view even if the ad renders again.
        this.container.removeAllViews();
        this.container.addView(view);
    }
}

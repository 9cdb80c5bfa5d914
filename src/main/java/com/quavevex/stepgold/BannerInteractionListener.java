/*
 * Reacts to a rendered banner ad. Shows and clicks are logged and reported to EventTracker under
 * the name and value pairs given at construction, and a successful render puts the ad view into
 * the container. Render failures leave the container as it was.
 */
package com.quavevex.stepgold;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import sdk.stats.event.EventTracker;

final class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    BannerInteractionListener(String showEventName, String showEventValue,
                                      String clickEventName, String clickEventValue, ViewGroup container) {
        this.showEventName = showEventName;
        this.showEventValue = showEventValue;
        this.clickEventName = clickEventName;
        this.clickEventValue = clickEventValue;
        this.container = container;
    }

    final String showEventName;
    final String showEventValue;
    final String clickEventName;
    final String clickEventValue;
    final ViewGroup container;

    @Override
    public void onAdClicked(View view, int i) {
        Log.i("BannerAdLoader", "onAdClicked = ");
        EventTracker.onEvent(clickEventName, clickEventValue);
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.i("BannerAdLoader", "onAdShow = ");
        EventTracker.onEvent(showEventName, showEventValue);
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        // Without a container the ad is not placed, though show and click events can still be
        // reported.
        if (container != null) {
            // Clearing first makes a new render replace any earlier ad view instead of stacking
            // beside it.
            container.removeAllViews();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Receives the express banner load result and, when an ad arrives for a running activity, takes
 * the first one, attaches a BannerInteractionListener and starts rendering. The rendered view
 * reaches the container later through that listener's onRenderSuccess, which also reports the show
 * and click events. A null or empty list, or a finishing activity, ends the callback with nothing
 * shown.
 */
package com.quavevex.stepgold;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

final class BannerAdListener implements TTAdNative.NativeExpressAdListener {

    final Activity activity;

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ttNativeExpressAds) {
        if (ttNativeExpressAds == null || ttNativeExpressAds.size() == 0) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        TTNativeExpressAd ad = ttNativeExpressAds.get(0);
        // Interval in milliseconds: 30 * 1000 gives 30 seconds between slides.
        ad.setSlideIntervalTime(30 * 1000);
        BannerHelper.bindInteractionListener(container, ad,
                showEventName, showEventValue, clickEventName, clickEventValue);
        Log.i("BannerAdLoader", "adWidth = " + adWidth);
        // Render is started after the listener is attached, since the render result is delivered
        // to that listener.
        ad.render();
    }

    final ViewGroup container;
    final String showEventName;
    final String showEventValue;
    final String clickEventName;
    final String clickEventValue;
    final float adWidth;

    BannerAdListener(Activity activity, ViewGroup container,
                           String showEventName, String showEventValue,
                           String clickEventName, String clickEventValue, float adWidth) {
        this.activity = activity;
        this.container = container;
        this.showEventName = showEventName;
        this.showEventValue = showEventValue;
        this.clickEventName = clickEventName;
        this.clickEventValue = clickEventValue;
        this.adWidth = adWidth;
    }
}

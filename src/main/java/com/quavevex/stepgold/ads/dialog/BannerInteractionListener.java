/*
 * Handles the render and interaction callbacks of BannerAdLoader's express ad. A successful render
 * keeps the ad view in the loader's adView.
 */
package com.quavevex.stepgold.ads.dialog;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final BannerAdLoader loader;

    BannerInteractionListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        loader.adView = view;
    }
}

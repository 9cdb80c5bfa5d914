/*
 * Loads one banner express ad sized to a given pixel width, converted to dp, with height 0. The
 * result goes to WinAdLoadListener, and bindExpressListener attaches BannerInteractionListener to
 * an ad. expressAd and adView are package-private, so other classes in this package can read and
 * set them.
 */
package com.quavevex.stepgold.ads.dialog;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.util.DensityUtils;

import sdk.ad.core.config.AdConfig;
import sdk.ad.core.config.AdSdkHolder;

public class BannerAdLoader {
    private Context context;
    private TTAdNative adNative;
    TTNativeExpressAd expressAd;
    View adView;

    public BannerAdLoader(Context context) {
        this.context = context;
    }

    /**
     * A new TTAdNative is made on every call, so repeated calls each start their own request.
     */
    public void loadAd(float width) {
        adNative = AdSdkHolder.get().createAdNative(context);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.bannerCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(context, width), 0)
                .setImageAcceptedSize(640, 320)
                .build();

        adNative.loadNativeExpressAd(slot, new WinAdLoadListener(this));
    }

    void bindExpressListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new BannerInteractionListener(this));
    }
}

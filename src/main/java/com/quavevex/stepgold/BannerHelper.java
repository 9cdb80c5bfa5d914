package com.quavevex.stepgold;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quavevex.stepgold.util.DensityUtils;

import sdk.ad.core.config.AdSdkHolder;

public class BannerHelper {
    static void bindInteractionListener(ViewGroup container, TTNativeExpressAd ad,
                                        String showEventName, String showEventValue, String clickEventName, String clickEventValue) {
        ad.setExpressInteractionListener(new BannerInteractionListener(showEventName, showEventValue, clickEventName, clickEventValue, container));
    }

    /**
     * width is in px and goes through DensityUtils.pxToDp for the express size. A height of 0
     * leaves the height to the SDK. The raw px width goes to the listener for logging.
     */
    public static void loadBannerAd(Activity activity, ViewGroup container, String codeId, float width,
                                    String showEventName, String showEventValue, String clickEventName, String clickEventValue) {
        // An ad count of 1 matches BannerAdListener, which uses only the first ad. The image size
        // is a 2:1 ratio, 640 by 320.
        AdSlot slot = (new AdSlot.Builder()).setCodeId(codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(activity, width), 0.0f)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1).build();
        AdSdkHolder.get().createAdNative(activity)
                .loadBannerExpressAd(slot,
                        new BannerAdListener(activity, container, showEventName, showEventValue, clickEventName, clickEventValue, width));
    }
}

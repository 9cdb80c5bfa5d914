/*
 * Receives HomeFragment's express ad load result and places up to three ads: the first in
 * idiomBottomAdContainer, the second in adContainer1 and the third in adContainer2. Each ad is
 * stored on the fragment, bound to its container and rendered. A load error empties the bottom
 * container, and a null or empty list changes nothing.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class NativeAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final HomeFragment fragment;

    NativeAdLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i, String s) {
        this.fragment.idiomBottomAdContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() != 0) {
            this.fragment.expressAd = ads.get(0);
            this.fragment.bindExpressAd(this.fragment.expressAd, this.fragment.idiomBottomAdContainer);
            this.fragment.expressAd.render();
            // Ads beyond the third are ignored, and with one ad the other two containers are left
            // untouched.
            if (ads.size() > 1) {
                this.fragment.expressAdSecond = ads.get(1);
                this.fragment.bindExpressAd(this.fragment.expressAdSecond, this.fragment.adContainer1);
                this.fragment.expressAdSecond.render();
            }
            if (ads.size() > 2) {
                this.fragment.expressAdThird = ads.get(2);
                this.fragment.bindExpressAd(this.fragment.expressAdThird, this.fragment.adContainer2);
                this.fragment.expressAdThird.render();
            }
        }
    }
}

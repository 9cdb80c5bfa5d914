/*
 * Receives the result of MineFragment's express ad request. A failure empties the ad container if
 * it exists. A successful load keeps the first ad in fragment.expressAd, binds it, and starts
 * rendering.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class AdLoadListener implements TTAdNative.NativeExpressAdListener {
    final MineFragment fragment;

    AdLoadListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int type, String msg) {
        if (this.fragment.adContainer != null) {
            this.fragment.adContainer.removeAllViews();
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> templateAds) {
        // A null or empty list does nothing, leaving whatever the container already shows.
        if (templateAds != null && templateAds.size() != 0) {
            this.fragment.expressAd = templateAds.get(0);
            this.fragment.bindExpressAd(this.fragment.expressAd);
            this.fragment.expressAd.render();
        }
    }
}

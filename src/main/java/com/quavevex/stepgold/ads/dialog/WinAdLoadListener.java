/*
 * Load listener that stores the first returned express ad on a BannerAdLoader, binds its listeners
 * through BannerAdLoader.bindExpressListener and starts rendering; errors and empty results are
 * ignored.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class WinAdLoadListener implements TTAdNative.NativeExpressAdListener {

    final BannerAdLoader loader;

    WinAdLoadListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The ad is stored on the loader before binding and rendering, so the loader already holds
        // it when those calls run.
        this.loader.expressAd = list.get(0);
        this.loader.bindExpressListener(this.loader.expressAd);
        this.loader.expressAd.render();
    }
}

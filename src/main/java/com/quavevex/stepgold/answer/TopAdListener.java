/*
 * Handles LuckDrawFragment's top ad request. An error empties the top container, and a non-empty
 * result keeps its first ad in topAd, binds it to that container and starts rendering.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class TopAdListener implements TTAdNative.NativeExpressAdListener {
    final LuckDrawFragment owner;

    TopAdListener(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int type, String msg) {
        this.owner.topAdContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> templateAds) {
        // A null or empty result changes nothing, leaving the container as it was.
        if (templateAds != null && templateAds.size() != 0) {
            this.owner.topAd = templateAds.get(0);
            this.owner.bindAd(this.owner.topAd, this.owner.topAdContainer);
            this.owner.topAd.render();
        }
    }
}

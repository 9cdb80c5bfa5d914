/*
 * Handles LuckDrawFragment's bottom ad request. An error empties the bottom container, and a
 * non-empty result stores its first ad in bottomAd, binds it to that container and renders it.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class BottomAdListener implements TTAdNative.NativeExpressAdListener {
    final LuckDrawFragment owner;

    BottomAdListener(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int type, String msg) {
        this.owner.bottomAdContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> templateAds) {
        if (templateAds != null && templateAds.size() != 0) {
            this.owner.bottomAd = templateAds.get(0);
            // Binding comes before render so the interaction and dislike listeners are attached
            // when render results arrive.
            this.owner.bindAd(this.owner.bottomAd, this.owner.bottomAdContainer);
            this.owner.bottomAd.render();
        }
    }
}

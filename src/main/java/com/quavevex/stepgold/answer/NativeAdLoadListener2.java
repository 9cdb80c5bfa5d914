/*
 * Receives the result of loadAd. An error empties the ad container. A non-empty list has its first
 * ad kept in expressAd, given its interaction and dislike callbacks, then rendered. A null or
 * empty list does nothing.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class NativeAdLoadListener2 implements TTAdNative.NativeExpressAdListener {

    final IdiomAnswerFragment fragment;

    NativeAdLoadListener2(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
    }

    @Override
    public void onError(int i, String s) {
        fragment.adContainer.removeAllViews();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        fragment.expressAd = list.get(0);
        fragment.bindExpressAd(fragment.expressAd);
        fragment.expressAd.render();
    }
}

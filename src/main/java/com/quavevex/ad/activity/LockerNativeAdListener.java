/*
 * Receives the locker express-ad load result. When the activity is not finishing, it attaches the
 * listeners through bindExpressListener and then renders the first ad; errors and empty lists
 * are ignored.
 */
package com.quavevex.ad.activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class LockerNativeAdListener implements TTAdNative.NativeExpressAdListener{
    final LockerActivity activity;

    LockerNativeAdListener(LockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is used, matching the ad count of 1 requested in loadAd.
        if (list == null || list.size() == 0) {
            return;
        }
        TTNativeExpressAd ad = list.get(0);
        if(!activity.isFinishing()) {
            activity.bindExpressListener(ad);
            ad.render();
        }
    }
}

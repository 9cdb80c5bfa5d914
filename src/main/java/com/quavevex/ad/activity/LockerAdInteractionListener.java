/*
 * Reacts to the locker express ad: a successful render centres the ad view inside unlockView, a
 * show records an event, and a click records an event and closes the locker.
 */
package com.quavevex.ad.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import sdk.stats.event.EventTracker;

class LockerAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{

    final LockerActivity activity;

    LockerAdInteractionListener(LockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int i) {
        Log.i("LockerActivity", "onAdClicked");
        EventTracker.onEvent("lock_ad_click_key", "LockerActivity");
        // Finishing here means any ad click also dismisses the lock screen.
        activity.finish();
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.i("LockerActivity", "onAdClicked");
        EventTracker.onEvent("lock_ad_show_key", "LockerActivity");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Without unlockView the rendered view is dropped; WRAP_CONTENT with centre gravity keeps
        // the ad at its rendered size.
        if (activity.unlockView != null) {
            //将ad加入到容器
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            activity.unlockView.addView(view, lp);
        }
    }
}

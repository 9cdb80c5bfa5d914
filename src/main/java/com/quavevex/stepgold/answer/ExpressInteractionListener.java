/*
 * Render and interaction callbacks for MineFragment's express ad. Only a successful render changes
 * the screen, by putting the rendered view into the ad container. A failed render just logs a
 * timestamp, and clicks and shows are ignored.
 */
package com.quavevex.stepgold.answer;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final MineFragment fragment;

    ExpressInteractionListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int errorCode) {
        Log.e("ExpressView", "render fail:" + System.currentTimeMillis());
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.e("ExpressView", "render suc:" + System.currentTimeMillis());
        if (this.fragment.adContainer != null) {
            // Old children are removed first so the container holds only the freshly rendered
            // view.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(view);
        }
    }
}

/*
 * Takes express ad callbacks for an ad shown in HomeFragment. It is bound to the container given
 * at construction. Clicks, impressions and render failures are ignored, and only a successful
 * render changes the screen.
 */
package com.quavevex.stepgold.answer;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final HomeFragment fragment;
    /**
     * Fixed at construction, so the ad lands where it was bound even if the fragment's layout
     * holds other containers.
     */
    final ViewGroup container;

    ExpressAdInteractionListener(HomeFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int errorCode) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The rendered view replaces whatever is in the container it was bound to.
        container.removeAllViews();
        container.addView(view);
    }
}

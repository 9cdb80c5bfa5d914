/*
 * Takes express ad callbacks for the bottom ad of IdiomAnswerFragment. A successful render moves
 * the ad view into the fragment's adContainer, and a failed one writes a timestamped error log.
 */
package com.quavevex.stepgold.answer;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * The quiz page's bottom ad: a successful render puts the ad view into its container.
 */
class ExpressInteractionListener2 implements TTNativeExpressAd.ExpressAdInteractionListener {
    final IdiomAnswerFragment fragment;

    ExpressInteractionListener2(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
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
        // adContainer is read when the render finishes, not at construction, so it must be set by
        // then. The old content is cleared first.
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(view);
    }
}

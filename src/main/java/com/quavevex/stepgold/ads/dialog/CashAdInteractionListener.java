/*
 * Handles the render and interaction callbacks of RewardDialog2's express ad. Clicks and
 * impressions are ignored, and a failed render is only logged with a timestamp. A successful
 * render puts the ad view into the dialog's container.
 */
package com.quavevex.stepgold.ads.dialog;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class CashAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final RewardDialog2 dialog ;
    public void onAdClicked(View view, int type){
    }
public void onAdShow(View view, int type){
}
public void onRenderFail(View view, String msg, int code){
        Log.e("ExpressView","render fail:"+(System.currentTimeMillis()));
    }

public void onRenderSuccess(View view, float width, float height){
        Log.e("ExpressView","render suc:"+(System.currentTimeMillis()));
        // Clearing the container first leaves only the newest rendered view in it, so an earlier
        // ad view is replaced rather than stacked.
        dialog.adContainer.removeAllViews();
        dialog. adContainer.addView(view);
    }

    CashAdInteractionListener(RewardDialog2 rewardDialog2) {
        this.dialog =rewardDialog2;
    }

}

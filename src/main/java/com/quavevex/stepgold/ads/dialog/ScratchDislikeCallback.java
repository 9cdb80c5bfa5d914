/*
 * Handles the dislike dialog for MessageDialog's express ad. Choosing a reason clears the ad
 * container, and cancelling does nothing.
 */
package com.quavevex.stepgold.ads.dialog;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class ScratchDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final MessageDialog dialog ;
    public void onCancel(){
    }

    public void onSelected(int position, String value){
        dialog.adContainer.removeAllViews();
    }

    ScratchDislikeCallback(MessageDialog messageDialog) {
        this.dialog =messageDialog;
    }
}

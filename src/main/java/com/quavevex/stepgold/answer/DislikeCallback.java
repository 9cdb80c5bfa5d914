/*
 * Removes the express ad from the answer fragment's container when the user picks a dislike
 * option; cancelling the menu leaves the ad in place.
 */
package com.quavevex.stepgold.answer;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    final IdiomAnswerFragment fragment;

    DislikeCallback(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
    }

    @Override
    public void onSelected(int i, String s) {
        fragment.adContainer.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}

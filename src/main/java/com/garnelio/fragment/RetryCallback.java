/*
 * Handles the retry dialog's confirmation: it passes the granted bonus time to GameFragment, plays
 * a click and restarts through the controller.
 */
package com.garnelio.fragment;

import com.garnelio.feedback.SoundManager;
import com.quavevex.stepgold.ads.dialog.ConfirmListener;

class RetryCallback implements ConfirmListener {
    final EndFragment fragment;

    RetryCallback(EndFragment endFragment) {
        fragment = endFragment;
    }

    @Override
    public void onDelay(long bonusTime) {
        GameFragment.addBonusTime(this.fragment.getContext(), bonusTime);
        SoundManager.playClick();
        // callback is null when the fragment was not built through newInstance.
        if (this.fragment.callback != null) {
            this.fragment.callback.start();
        }
    }
}

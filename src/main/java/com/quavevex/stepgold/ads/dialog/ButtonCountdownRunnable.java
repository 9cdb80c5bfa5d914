package com.quavevex.stepgold.ads.dialog;

import android.view.View;

/**
 * Counts down once per second on the owner's view. At zero it hides the text and shows the skip
 * and close buttons, and the counter ends at -1.
 */
class ButtonCountdownRunnable implements Runnable {
    final RewardDialog2 owner;
    ButtonCountdownRunnable(RewardDialog2 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.countdownText.setText("" + owner.countdown);
        if (owner.countdown <= 0) {
            owner.countdownText.setVisibility(View.GONE);
            owner.skipButton.setVisibility(View.VISIBLE);
            owner.closeButton.setVisibility(View.VISIBLE);
        } else {
            owner.view.postDelayed(this, 1000);
        }
        owner.countdown--;
    }
}

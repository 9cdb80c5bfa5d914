package com.quavevex.stepgold.ads.dialog;

import android.view.View;

/**
 * Counts down once per second on the owner's handler. At zero it hides the text and shows the
 * cancel and cash buttons, and the counter ends at -1.
 */
class ButtonCountdownRunnable implements Runnable {
    final RewardDialog2 owner;
    ButtonCountdownRunnable(RewardDialog2 owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.countDownCloseText.setText("" + owner.countDown);
        if (owner.countDown <= 0) {
            owner.countDownCloseText.setVisibility(View.GONE);
            owner.cancelButton.setVisibility(View.VISIBLE);
            owner.cashButton.setVisibility(View.VISIBLE);
        } else {
            owner.handler.postDelayed(this, 1000);
        }
        owner.countDown--;
    }
}

/*
 * Reward callback for the LuckdrwRandom confirm dialog: it spins the wheel that the sixth go press
 * held back.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.DialogCallback;

class LuckSpinListener implements DialogCallback {
    final LuckDrawFragment owner;

    LuckSpinListener(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        owner.spinLuckPan();
    }
}

/*
 * Counts down once per second on CoinRewardDialog's handler. It writes the remaining count to
 * countDownText and, at zero, hides the countdown and reveals the close button.
 */
package com.quavevex.stepgold.ads.dialog;

import android.view.View;

class CountDownRunnable implements Runnable {
    final CoinRewardDialog dialog ;
    public void run(){
        // Starting from 5, the texts shown are 5, 4, 3, 2, 1 and 0, which is six runs; the close
        // button appears on the sixth run, about five seconds after the first.
        dialog.countDownText.setText(dialog.countDown+"");
        if (dialog.countDown <= 0) {
            dialog.closeView.setVisibility(View.VISIBLE);
            dialog.countDownText.setVisibility(View.GONE);
        } else {
            dialog.handler.postDelayed(this, 1000);
        }
        // The decrement happens after the check, so after the final run countDown is -1 and no
        // further run is scheduled.
        dialog.countDown--;
    }

    CountDownRunnable(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }
}

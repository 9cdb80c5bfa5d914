/*
 * Counts down once per second for MessageDialog. It shows the remaining count and, at zero, hides
 * the count and reveals both the close and the more buttons.
 */
package com.quavevex.stepgold.ads.dialog;

import android.view.View;

class ScratchCountDownRunnable implements Runnable {
    final MessageDialog dialog ;
    public void run(){
        // As with the other countdowns, a start of 5 shows 5 down to 0, and the buttons appear on
        // the sixth run.
        dialog.countDownClose.setText(dialog.countDown + "");
        if (dialog.countDown <= 0) {
            dialog.closeButton.setVisibility(View.VISIBLE);
            dialog.countDownClose.setVisibility(View.GONE);
            dialog. moreButton.setVisibility(View.VISIBLE);
        } else {
            dialog. handler.postDelayed(this, 1000);
        }
       // The decrement follows the check, so countDown ends at -1 and the task is not posted
       // again.
       dialog. countDown--;
    }

    ScratchCountDownRunnable(MessageDialog messageDialog) {
        this.dialog =messageDialog;
    }
}

/*
 * Ticks the answer dialog's close countdown: it shows the current count and reposts itself on the
 * dialog's handler every second while the count is above 0. At 0 it swaps the count text for
 * closeView.
 */
package com.quavevex.stepgold.ads.dialog;

import android.view.View;

class CountdownRunnable implements Runnable {
    final AnswerResultDialog dialog;

    CountdownRunnable(AnswerResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.countDownView.setText("" + dialog.countdown);
        if (dialog.countdown <= 0) {
            dialog.closeView.setVisibility(View.VISIBLE);
            dialog.countDownView.setVisibility(View.GONE);
        } else {
            dialog.handler.postDelayed(this, 1000);
        }
        dialog.countdown--;
    }
}

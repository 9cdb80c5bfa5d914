/*
 * Drives the diff view's countdown: each message 0 reports the time left to the view's time
 * listener and re-posts itself after 12 ms, or ends the game once no time remains.
 */
package com.garnelio.widget;

import android.os.Handler;
import android.os.Message;

class DiffViewHandler extends Handler {
    final DiffView diffView;

    DiffViewHandler(DiffView diffView) {
        this.diffView = diffView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Clearing queued copies of the same message keeps a single tick pending, so repeated
        // sends do not multiply the loop.
        removeMessages(msg.what);
        super.handleMessage(msg);
        if (msg.what == 0) {
            removeMessages(0);
            long timeLeft = diffView.getLeftTime();
            if (timeLeft <= 0) {
                diffView.endGame();
            } else {
                diffView.timeListener.onTimeChanged(diffView, timeLeft);
                sendEmptyMessageDelayed(0, 12);
            }
        }
    }
}

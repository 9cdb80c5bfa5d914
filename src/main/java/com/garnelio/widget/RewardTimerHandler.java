/*
 * Runs the reward round's countdown: each message 1 ends the game when no time is left, or passes
 * the remaining time to the optional listener and re-posts itself after 12 ms.
 */
package com.garnelio.widget;

import android.os.Handler;
import android.os.Message;

class RewardTimerHandler extends Handler {
    final RewardView rewardView;

    RewardTimerHandler(RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Drops queued copies so only one tick is pending; pause removes message 1 to stop the
        // loop.
        removeMessages(msg.what);
        super.handleMessage(msg);
        if (msg.what == 1) {
            long timeLeft = rewardView.getTimeLeft();
            if (timeLeft <= 0) {
                rewardView.endGame();
            } else {
                if (rewardView.timeChangeListener != null) {
                    rewardView.timeChangeListener.onTimeChanged(rewardView, timeLeft);
                }
                sendEmptyMessageDelayed(1, 12);
            }
        }
    }
}

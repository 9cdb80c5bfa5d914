/*
 * Runs the timed steps of EndFragment's result animation: message 1 waits a bonus-based delay and
 * posts message 2, which counts the score up and starts the result sound, the new-best swap and
 * the stamp.
 */
package com.garnelio.fragment;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final EndFragment fragment;

    ResultHandler(EndFragment endFragment) {
        fragment = endFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The delay is bonus * 5 ms clamped to 100..1000, so bonus 30 gives 150 ms.
                this.fragment.handler.sendEmptyMessageDelayed(2,
                        Math.max(100, Math.min(this.fragment.bonus * 5, 1000)));
                return;
            case 2:
                this.fragment.scoreView.animateTo(this.fragment.totalScore,
                        Math.max(100, Math.min(this.fragment.totalScore * 5, 1000)));
                if (this.fragment.totalScore == 0 || this.fragment.level == 0) {
                    EndFragment.currentTitle = EndFragment.TitleState.Notitle;
                    return;
                }
                this.fragment.playResultSound();
                // With d = totalScore * 5 clamped to 100..1000, a new best swaps in the gold score
                // after d and stamps at 1300 + d; totalScore 150 gives 750 and 2050 ms.
                if (this.fragment.isNewBest()) {
                    this.fragment.animateScore(Math
                            .max(100, Math.min(this.fragment.totalScore * 5, 1000)));
                    this.fragment.newScoreView.animateTo(this.fragment.totalScore, 0);
                    this.fragment.animateStamp(1300 + Math.max(100,
                            Math.min(this.fragment.totalScore * 5, 1000)));
                    return;
                }
                this.fragment.animateStamp(Math
                        .max(100, Math.min(this.fragment.totalScore * 5, 1000)));
                return;
            default:
                return;
        }
    }
}

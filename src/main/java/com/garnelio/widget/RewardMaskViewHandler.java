/*
 * Redraws the reward mask and, while it still holds hit marks, posts itself again every 100 ms;
 * once none remain it redraws one final time and stops.
 */
package com.garnelio.widget;

import android.os.Handler;
import android.os.Message;

class RewardMaskViewHandler extends Handler {
    final RewardMaskView maskView;

    RewardMaskViewHandler(RewardMaskView rewardMaskView) {
        maskView = rewardMaskView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!maskView.hitMarks.isEmpty()) {
            maskView.invalidate();
            sendEmptyMessageDelayed(0, 100);
        } else {
            maskView.invalidate();
        }
    }
}

/*
 * Handles taps on the extra-reward button. Once remainingCount is 0 or below, it shows a coin
 * dialog, restarts the countdown at 10 and redraws the question; otherwise it only tells the user
 * how many more right answers are needed.
 */
package com.quavevex.stepgold.answer;

import android.view.View;

import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.util.AppUtil;

import sdk.stats.event.EventTracker;

class ExtraRewardClickListener implements View.OnClickListener {

    final IdiomAnswerFragment fragment;

    ExtraRewardClickListener(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.remainingCount <= 0) { // 可以领取奖励
            CoinRewardDialog dialog = new CoinRewardDialog(fragment.getContext());
            dialog.rewardCoins = AppUtil.scaleByCoinTotal(20L);
            dialog.show();

            fragment.remainingCount = 10;
            // The question at currentIndex stays the same but gets a new random blank, and the
            // bottom hint now reads the reset count of 10.
            fragment.showQuestion();
        } else {
            EventTracker.onEvent("question_more_count_dialog", "question_more_count_dialog");
            MessageDialog dialog = new MessageDialog(fragment.getContext());
            dialog.setTips("再做" + fragment.remainingCount + "道题可获得" + AppUtil.scaleByCoinTotal(20L) + "金币");
            dialog.setMoreText("继续答题");
            dialog.show();
        }
    }
}

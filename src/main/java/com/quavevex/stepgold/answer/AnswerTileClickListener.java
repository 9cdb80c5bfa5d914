/*
 * Handles a tap on one of the answer tiles. A tap with questions left spends one, then compares
 * the tapped tile's tag with the fragment's blank character. A right answer advances the streak,
 * the shared counters and the saved question index. A wrong one resets the streak and shows the
 * correct word. Either way, message what = 1 goes to the fragment's handler. With no questions
 * left, nothing is spent and only a tips dialog is shown.
 */
package com.quavevex.stepgold.answer;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quavevex.stepgold.ads.dialog.AnswerResultDialog;
import com.quavevex.stepgold.ads.dialog.CoinRewardDialog;
import com.quavevex.stepgold.ads.dialog.MessageDialog;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;
import com.quavevex.stepgold.util.PrefsUtil;

import sdk.stats.event.EventTracker;

class AnswerTileClickListener implements View.OnClickListener {

    final IdiomAnswerFragment fragment;

    AnswerTileClickListener(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
    }

    @Override
    public void onClick(View view) {
        int remainTimes = UserData.getInstance().getQuestionCount();
        if (remainTimes > 0) {
            // The count is lowered and saved before the answer is judged, so a wrong answer costs
            // a question too.
            remainTimes = remainTimes - 1;
            UserData.getInstance().setQuestionCount(remainTimes);
            fragment.updateRemainTime(remainTimes);

            // The tag is the single character showQuestion put on the tile, so any tile showing
            // the same character as blankChar counts as right.
            String clickedChar = (String)view.getTag();
            if (TextUtils.equals(clickedChar, fragment.blankChar)) { // 答对了
                EventTracker.onEvent("question_text_click", "YES");
                fragment.consecutiveCorrect++;
                // A bonus dialog appears on the 4th, 8th, 12th right answer in a row; a wrong
                // answer sets the streak back to 0.
                if (fragment.consecutiveCorrect % 4 == 0) {
                    CoinRewardDialog dialog = new CoinRewardDialog(fragment.getContext(), 1);
                    dialog.rewardCoins = AppUtil.scaleByCoinTotal(15L);
                    dialog.show();
                }
                // 领奖励前还需答对的题数减一
                fragment.remainingCount--;
                // 总题目加一
                IdiomAnswerFragment.answeredCount++;
                UserData.getInstance().setCumulativeQuestionCount(IdiomAnswerFragment.answeredCount);
                // 下一题
                fragment.currentIndex++;
                // The index is stored under the key onViewCreated reads back; showQuestion wraps
                // it to 0 once it passes the list size.
                PrefsUtil.putInt("KEY_CURRENT_INDEX_TO_SHOW", fragment.currentIndex);
            } else {
                fragment.consecutiveCorrect = 0;
                EventTracker.onEvent("question_text_click", "NO");
                AnswerResultDialog dialog = new AnswerResultDialog(fragment.getContext(), fragment.correctWord, fragment.blankChar);
                dialog.show();
            }
            Message message = new Message();
            message.what=1;
            fragment.handler.sendMessage(message);
        } else {
            EventTracker.onEvent("question_text_click", "count");
            MessageDialog messageDialog = new MessageDialog(fragment.getContext());
            messageDialog.setTips("答题次数已经用完，可以通过观看视频来增加次数");
            messageDialog.setMoreText("知道了");
            messageDialog.setMoreListener(new QuestionCountClickListener(this));
            messageDialog.show();
        }
    }
}

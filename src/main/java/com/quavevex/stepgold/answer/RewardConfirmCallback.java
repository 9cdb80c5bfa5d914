/*
 * On reward, sets the question count to 5, not adding to it, then passes the value read back from
 * UserData to the fragment's updateRemainTime.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.manager.UserData;

class RewardConfirmCallback implements DialogCallback {
	final QuestionCountClickListener clickListener;

	RewardConfirmCallback(QuestionCountClickListener l) {
		clickListener = l;
	}

	@Override
	public void onReward() {
		UserData.getInstance().setQuestionCount(5);
		clickListener.host.fragment.updateRemainTime(UserData.getInstance().getQuestionCount());
	}
}

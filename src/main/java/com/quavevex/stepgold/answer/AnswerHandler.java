/*
 * Main-thread handler that, on message 1, fills the fragment's right-answer label from the shared
 * static answered count and then shows the next question; other codes are ignored.
 */
package com.quavevex.stepgold.answer;

import android.os.Handler;
import android.os.Message;

import com.quavevex.stepgold.R;

class AnswerHandler extends Handler {

	final IdiomAnswerFragment quizFragment;

	AnswerHandler(IdiomAnswerFragment fragment) {
		super();
		quizFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			quizFragment.rightAnswerTv.setText(String.format(quizFragment.getResources().getString(R.string.rightAnswerNum), IdiomAnswerFragment.answeredCount));
			quizFragment.showQuestion();
		}
	}
}

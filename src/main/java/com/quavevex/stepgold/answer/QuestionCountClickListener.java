/*
 * Click handler that opens a QuestionCount confirm dialog using the tile listener's fragment
 * context, with a RewardConfirmCallback reaching back through this listener.
 */
package com.quavevex.stepgold.answer;

import android.view.View;

import com.quavevex.stepgold.ads.dialog.ConfirmDialog;

class QuestionCountClickListener implements View.OnClickListener {
	final AnswerTileClickListener host;

	QuestionCountClickListener(AnswerTileClickListener o) {
		host = o;
	}

	@Override
	public void onClick(View view) {

		ConfirmDialog confirmDialog = new ConfirmDialog(host.fragment.getContext());
		confirmDialog.setScene("QuestionCount");
		confirmDialog.setCallback(new RewardConfirmCallback(this));
		confirmDialog.show();
	}
}

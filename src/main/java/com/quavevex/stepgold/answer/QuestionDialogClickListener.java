/*
 * Click handler for the button of the out-of-draws message dialog. It opens a QuestionCount
 * confirm dialog, and that dialog's reward refills the draw count through QuestionCountListener.
 */
package com.quavevex.stepgold.answer;

import android.view.View;

import com.quavevex.stepgold.ads.dialog.ConfirmDialog;

class QuestionDialogClickListener implements View.OnClickListener {
    final LuckDrawFragment owner;

    QuestionDialogClickListener(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(owner.getContext());
        dialog.setScene("QuestionCount");
        dialog.setCallback(new QuestionCountListener(this));
        dialog.show();
    }
}

/*
 * Reward callback of the QuestionCount dialog. It sets the stored draw count to 5, replacing
 * rather than adding, then updates the LuckDrawFragment label reached through owner.owner.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.manager.UserData;

class QuestionCountListener implements DialogCallback {
    final QuestionDialogClickListener owner;

    QuestionCountListener(QuestionDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        UserData.getInstance().setLuckDrawCount(5);
        owner.owner.setCount(UserData.getInstance().getLuckDrawCount());
    }
}

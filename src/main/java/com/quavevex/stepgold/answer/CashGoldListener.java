/*
 * Handles the more button on a CashDialog shown from MineFragment by opening a MyCashDialogGold
 * confirm dialog. Its reward goes to SecondRewardListener, which shows a coin reward dialog rather
 * than crediting coins here.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CashDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;

class CashGoldListener implements CashDialog.CashDialogListener {
    final MineFragment fragment;

    CashGoldListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(CashDialog cashDialog) {
        ConfirmDialog dialog = new ConfirmDialog(this.fragment.getContext());
        dialog.setScene("MyCashDialogGold");
        dialog.setCallback(new SecondRewardListener(this));
        dialog.show();
    }
}

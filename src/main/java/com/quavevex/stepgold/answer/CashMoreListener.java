/*
 * Handles the more button on a CashDialog by opening a CashDialogMoreGold confirm dialog. Its
 * reward goes to CashConfirmListener, which credits the coins and refreshes the fragment's coin
 * display.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.CashDialog;
import com.quavevex.stepgold.ads.dialog.ConfirmDialog;

class CashMoreListener implements CashDialog.CashDialogListener {
    final MineFragment fragment;

    CashMoreListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(CashDialog cashDialog) {
        ConfirmDialog dialog = new ConfirmDialog(this.fragment.getContext());
        dialog.setScene("CashDialogMoreGold");
        dialog.setCallback(new CashConfirmListener(this));
        dialog.show();
    }
}

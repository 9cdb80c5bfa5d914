/*
 * Reward callback of the CashDialogMoreGold confirm dialog. It adds scaleByCoinTotal(20) coins to
 * the stored user data, then redraws the fragment's coin display to show the new total.
 */
package com.quavevex.stepgold.answer;

import com.quavevex.stepgold.ads.dialog.DialogCallback;
import com.quavevex.stepgold.manager.UserData;
import com.quavevex.stepgold.util.AppUtil;

class CashConfirmListener implements DialogCallback {
    final CashMoreListener parent;

    CashConfirmListener(CashMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReward() {
        UserData.getInstance().addCoin(AppUtil.scaleByCoinTotal(20L));
        this.parent.fragment.refreshCoinDisplay();
    }
}

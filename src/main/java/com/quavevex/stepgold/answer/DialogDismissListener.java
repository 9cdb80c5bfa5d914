/*
 * Redraws MineFragment's coin display each time the dialog it is attached to closes, so any
 * balance change made in that dialog shows.
 */
package com.quavevex.stepgold.answer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MineFragment fragment;

    DialogDismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.refreshCoinDisplay();
    }
}

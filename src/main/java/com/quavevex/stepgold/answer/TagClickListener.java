/*
 * Opens MineFragment's withdraw dialog for the option index stored as the clicked view's tag.
 */
package com.quavevex.stepgold.answer;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final MineFragment fragment;

    TagClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer; anything else throws here.
        int index = (Integer) v.getTag();
        this.fragment.showWithdrawDialog(index);
    }
}

/*
 * Click handler for MineFragment whose onClick does nothing with the click.
 */
package com.quavevex.stepgold.answer;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MineFragment fragment;

    EmptyClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}

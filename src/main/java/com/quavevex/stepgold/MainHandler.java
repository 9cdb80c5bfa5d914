/*
 * Hides the activity's back-press hint when the delayed message 1 sent by onBackPressed arrives,
 * closing the double-press exit window.
 */
package com.quavevex.stepgold;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what) {
            activity.backPressToast.setVisibility(View.GONE);
        }
    }
}

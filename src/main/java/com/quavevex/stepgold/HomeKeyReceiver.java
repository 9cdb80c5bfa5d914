/*
 * Turns the system's close-dialogs broadcast into a home key callback: only when the broadcast's
 * reason extra is homekey is the listener, if one was given, notified.
 */
package com.quavevex.stepgold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeKeyReceiver extends BroadcastReceiver {

    private final HomeKeyListener listener;

    public HomeKeyReceiver(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i("HomeKeyReceiver", "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // The constant-first comparison keeps a missing reason extra from throwing, and other
            // reasons are ignored.
            if ("homekey".equals(reason)) {
                if (listener != null) {
                    Log.i("HomeKeyReceiver", "onReceive: onHomeKeypress: ");
                    listener.onHomeKeyPressed();
                }
            }
        }
    }

    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }
}

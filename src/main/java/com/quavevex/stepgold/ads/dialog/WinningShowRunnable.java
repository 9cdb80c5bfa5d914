/*
 * Renders CoinRewardDialog's express ad that had already loaded before the dialog was shown.
 * show() posts it when adShowReady is set.
 */
package com.quavevex.stepgold.ads.dialog;

import android.util.Log;

class WinningShowRunnable implements Runnable {
    final CoinRewardDialog dialog ;
    public void run(){
        // Requires a stored ad; the ready flag is set in the same step that stores it, so this is
        // only a guard.
        if (dialog.expressAd != null) {
            dialog.bindAdListeners(dialog.expressAd);
            dialog.expressAd.render();
            Log.i("WinningDialog","real show");
        }
    }

    WinningShowRunnable(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }
}

/*
 * A delayed task that prepareLoadAd schedules for a positive delay. It logs the captured width and
 * then calls CoinRewardDialog.loadExpressAd with that width.
 */
package com.quavevex.stepgold.ads.dialog;

import android.util.Log;

class PreloadAdTask implements Runnable {
    final CoinRewardDialog dialog ;
    /**
     * This is the width given to prepareLoadAd, captured when the task is created, not read again
     * when it runs.
     */
    final int widthPx ;
    public void run(){
        Log.i("WinningDialog","real loadAd" + widthPx);
        dialog.loadExpressAd(widthPx);
    }

    PreloadAdTask(CoinRewardDialog coinRewardDialog, int widthPx) {
        this.dialog =coinRewardDialog;
        this.widthPx = widthPx;
    }
}

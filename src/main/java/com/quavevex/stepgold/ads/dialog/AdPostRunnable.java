/*
 * The first stage of CoinRewardDialog's ad start. onCreate schedules it 500 ms ahead, and it then
 * posts an AdWidthPostTask to the ad container so the width is read after layout.
 */
package com.quavevex.stepgold.ads.dialog;

class AdPostRunnable implements Runnable {
    final CoinRewardDialog dialog ;
    public void run(){
        // Posting through the container's queue, rather than calling directly, defers the width
        // read until the view has been measured.
        dialog.adContainer.post(new AdWidthPostTask(this));
    }

    AdPostRunnable(CoinRewardDialog coinRewardDialog) {
        this.dialog =coinRewardDialog;
    }
}

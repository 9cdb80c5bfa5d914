/*
 * Runs after CoinRewardDialog's ad container has been laid out. It calls prepareLoadAd with the
 * container width and a delay of 0, so the load starts at once.
 */
package com.quavevex.stepgold.ads.dialog;

class AdWidthPostTask implements Runnable {
    final AdPostRunnable owner ;
    public void run(){
        // With delay 0, prepareLoadAd takes its direct branch and calls loadExpressAd without
        // posting again.
        owner.dialog.prepareLoadAd( owner.dialog.adContainer.getWidth(), 0);
    }

    AdWidthPostTask(AdPostRunnable adPostRunnable) {
        this.owner =adPostRunnable;
    }
}

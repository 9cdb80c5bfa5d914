/*
 * Requests the top ad and then the bottom ad, each sized to its own container's width when this
 * runs; the bottom request reuses the loader the top one creates.
 */
package com.quavevex.stepgold.answer;

class AdWidthRunnable implements Runnable {
    final LuckDrawFragment owner;

    AdWidthRunnable(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadTopAd(this.owner.topAdContainer.getWidth());
        this.owner.loadBottomAd(this.owner.bottomAdContainer.getWidth());
    }
}

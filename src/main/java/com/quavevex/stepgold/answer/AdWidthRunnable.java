package com.quavevex.stepgold.answer;

/**
 * Runs after layout, so both containers report real widths. Each ad is requested at its own
 * container's width.
 */
class AdWidthRunnable implements Runnable {
    final LuckDrawFragment owner;

    AdWidthRunnable(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LuckDrawFragment luckDrawFragment = this.owner;
        luckDrawFragment.loadTopAd(luckDrawFragment.topAdContainer.getWidth());
        luckDrawFragment = this.owner;
        luckDrawFragment.loadBottomAd(luckDrawFragment.bottomAdContainer.getWidth());
    }
}

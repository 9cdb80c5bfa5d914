/*
 * Requests MineFragment's banner ad sized to the ad container's width as read when this runs.
 */
package com.quavevex.stepgold.answer;

class PriceWidthRunnable implements Runnable {
    final MineFragment fragment;

    PriceWidthRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadBannerAd(this.fragment.adContainer.getWidth());
    }
}

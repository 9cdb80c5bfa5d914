/*
 * Reads the container's measured width in pixels and starts the answer dialog's ad load with it.
 */
package com.quavevex.stepgold.ads.dialog;

class AdWidthRunnable implements Runnable {
    final AdContainerPoster poster;

    AdWidthRunnable(AdContainerPoster poster) {
        this.poster = poster;
    }

    @Override
    public void run() {
        poster.dialog.loadAd(poster.dialog.adContainer.getWidth());
    }
}

/*
 * Delayed task that LockerActivity.onCreate posts; when it runs, it calls loadAd on that activity.
 */
package com.quavevex.ad.activity;

class AdLoadRunnable implements Runnable {
    final LockerActivity activity;

    AdLoadRunnable(LockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAd();
    }
}

/*
 * Callback with one onReward hook; ConfirmDialog2 hands one to ConfirmDialog and turns it into a
 * 1000 ms delay.
 */
package com.quavevex.stepgold.ads.dialog;

public interface DialogCallback {
    public void onReward();
}

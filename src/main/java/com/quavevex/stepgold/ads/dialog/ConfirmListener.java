/*
 * Receives the delay in milliseconds that ConfirmDialog2 reports when it closes: 0 directly, 1000
 * after a reward.
 */
package com.quavevex.stepgold.ads.dialog;

public interface ConfirmListener {
    public void onDelay(long delay);
}

/*
 * Runs after MessageDialog's ad container has been laid out. It reaches that dialog through the
 * posting ScratchAdPostRunnable and calls loadAd with the measured container width.
 */
package com.quavevex.stepgold.ads.dialog;

class ScratchWidthTask implements Runnable {
    final ScratchAdPostRunnable poster ;
    public void run(){
        MessageDialog.requestAd(poster.dialog, poster.dialog.adContainer.getWidth());
    }

    ScratchWidthTask(ScratchAdPostRunnable scratchAdPostRunnable) {
        this.poster =scratchAdPostRunnable;
    }
}

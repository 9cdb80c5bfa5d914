/*
 * Posts a ScratchWidthTask onto MessageDialog's ad container, so that the ad width is read only
 * after layout.
 */
package com.quavevex.stepgold.ads.dialog;

class ScratchAdPostRunnable implements Runnable {
    final MessageDialog dialog ;
    public void run(){
        dialog. adContainer.post(new ScratchWidthTask(this));
    }

    ScratchAdPostRunnable(MessageDialog messageDialog) {
        this.dialog =messageDialog;
    }
}

/*
 * Handler step that posts a width read onto the answer dialog's ad container, so the ad load
 * starts after layout.
 */
package com.quavevex.stepgold.ads.dialog;

class AdContainerPoster implements Runnable {
    final AnswerResultDialog dialog;

    AdContainerPoster(AnswerResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.adContainer.post(new AdWidthRunnable(this));
    }
}

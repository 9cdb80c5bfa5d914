/*
 * Reads the ad container's width when this queued runnable runs and has the fragment load an ad of
 * that width.
 */
package com.quavevex.stepgold.answer;

class AdWidthRunnable3 implements Runnable {

    final IdiomAnswerFragment fragment;

    AdWidthRunnable3(IdiomAnswerFragment idiomFragment) {
        fragment = idiomFragment;
    }

    @Override
    public void run() {
        fragment.loadAd(fragment.adContainer.getWidth());
    }
}

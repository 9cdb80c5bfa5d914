/*
 * Runnable that asks HomeFragment to load its express ad sized to the current pixel width of
 * idiomBottomAdContainer.
 */
package com.quavevex.stepgold.answer;

class AdWidthRunnable2 implements Runnable {
    final HomeFragment fragment;

    AdWidthRunnable2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadExpressAd(this.fragment.idiomBottomAdContainer.getWidth());
    }
}

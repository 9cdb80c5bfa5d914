/*
 * Runnable that starts a float animation made by HomeFragment.createFloatAnimation(1200) on both
 * gainGoldCoinView and getGoldCoinButton, giving each view its own animation object.
 */
package com.quavevex.stepgold.answer;

class PigAnimationRunnable implements Runnable {
    final HomeFragment fragment;

    PigAnimationRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.gainGoldCoinView.startAnimation(this.fragment.createFloatAnimation(1200));
        this.fragment.getGoldCoinButton.startAnimation(this.fragment.createFloatAnimation(1200));
    }
}

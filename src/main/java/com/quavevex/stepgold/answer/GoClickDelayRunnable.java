/*
 * Replays a press of LuckDrawFragment's go button through onClick, so the usual debounce and
 * draw-count checks apply.
 */
package com.quavevex.stepgold.answer;

class GoClickDelayRunnable implements Runnable {
    final LuckDrawFragment owner;

    GoClickDelayRunnable(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onClick(this.owner.goButton);
    }
}

/*
 * Simulates a go-button press by calling LuckDrawFragment.onClick, with the same checks as a real
 * tap.
 */
package com.quavevex.stepgold.answer;

class GoClickRunnable implements Runnable {
    final LuckDrawFragment owner;

    GoClickRunnable(LuckDrawFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.onClick(this.owner.goButton);
    }
}

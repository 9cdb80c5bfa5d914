/*
 * Contract for a playable board's start, pause and resume lifecycle.
 */
package com.garnelio.game;

public interface GamePlayable {
    boolean hasStarted();
    void start();
    void pause();
    void resume();
}

/*
 * DiffView.endGame calls this, passing true only when MAX_LEVEL was cleared.
 */
package com.garnelio.game;

public interface OnGameEndListener{
    void onGameEnd(boolean isSuccessful);
}

/*
 * DiffView calls this after start() and after each non-final advanceLevel().
 */
package com.garnelio.game;

public interface OnLevelChangeListener{
    void onLevelChanged();
}

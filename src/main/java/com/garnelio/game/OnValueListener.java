package com.garnelio.game;

/**
 * Callback for a changed integer value, passed as the reward round's score.
 */
public interface OnValueListener{
    void onValueChanged(int score);
}

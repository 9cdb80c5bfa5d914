package com.garnelio.game;

/**
 * Callback for a changed integer value, passed as time.
 */
public interface OnValueListener{
    void onValueChanged(int time);
}

/*
 * Receives the board view and its level-weighted score after each advance.
 */
package com.garnelio.game;

import android.view.View;

public interface OnScoreChangeListener{
    void onScoreChanged(View view, int score);
}

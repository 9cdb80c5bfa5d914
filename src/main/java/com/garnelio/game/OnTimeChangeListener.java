/*
 * Callback taking a view and a long time value; DiffView stores one.
 */
package com.garnelio.game;

import android.view.View;

public interface OnTimeChangeListener {
    void onTimeChanged(View view, long time);
}

/*
 * Starts slowly and speeds up: progress t becomes t cubed, so 0.5 gives 0.125.
 */
package com.garnelio.animation;

import android.view.animation.Interpolator;

public class EaseInCubicInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input * input;
    }
}

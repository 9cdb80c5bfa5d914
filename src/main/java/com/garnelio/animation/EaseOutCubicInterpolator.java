/*
 * Starts fast and eases into the end with (t − 1)³ + 1, so 0.5 gives 0.875.
 */
package com.garnelio.animation;

import android.view.animation.Interpolator;

public class EaseOutCubicInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = input - 1;
        return t * t * t + 1;
    }
}

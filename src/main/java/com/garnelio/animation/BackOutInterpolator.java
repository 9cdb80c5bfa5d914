/*
 * Shared interpolator that passes the input progress, with the constants 0 and 1, to
 * EasingFunctions using the EASE_OUT_BACK curve.
 */
package com.garnelio.animation;

import android.view.animation.Interpolator;

public class BackOutInterpolator implements Interpolator {

    /**
     * Private, so getInstance is the only way to get one.
     */
    private BackOutInterpolator(){
    }

    private static Interpolator instance;

    public static Interpolator getInstance() {
        if (instance == null) {
            synchronized (BackOutInterpolator.class) {
                if (instance == null) {
                    instance = new BackOutInterpolator();
                }
            }
        }
        return instance;
    }

    @Override
    public float getInterpolation(float input) {
        return EasingFunctions.interpolate(AnimatitonTypeEnum.EASE_OUT_BACK, 0f, 1f, input, 1f);
    }
}

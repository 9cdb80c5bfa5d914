/*
 * Checks the easing curves by their ends and a few middle values. interpolate takes a curve, a
 * begin value, a change, the elapsed time and the duration. Every curve gives 10 at 0 of 2000, and
 * 15, begin plus change, at 2000.
 */
package com.garnelio.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EasingFunctionsTest {

    @Test
    public void everyCurveRunsFromBeginToBeginPlusChange() {
        for (AnimatitonTypeEnum type : AnimatitonTypeEnum.values()) {
            assertEquals(type.name(), 10f, EasingFunctions.interpolate(type, 10f, 5f, 0f, 2000f), 1e-4f);
            assertEquals(type.name(), 15f, EasingFunctions.interpolate(type, 10f, 5f, 2000f, 2000f), 1e-4f);
        }
        // At half the duration EASE_IN_OUT_QUART sits at 0.5 and EASE_IN_CUBIC at 0.5³ = 0.125;
        // EASE_OUT_BACK overshoots past 1 at 0.7.
        assertEquals(0.5f, EasingFunctions.interpolate(AnimatitonTypeEnum.EASE_IN_OUT_QUART, 0f, 1f, 1f, 2f), 1e-6f);
        assertEquals(0.125f, EasingFunctions.interpolate(AnimatitonTypeEnum.EASE_IN_CUBIC, 0f, 1f, 1f, 2f), 1e-6f);
        assertTrue(EasingFunctions.interpolate(AnimatitonTypeEnum.EASE_OUT_BACK, 0f, 1f, 0.7f, 1f) > 1f);
    }

    @Test
    public void cubicInterpolatorsEaseInAndOut() {
        EaseInCubicInterpolator in = new EaseInCubicInterpolator();
        EaseOutCubicInterpolator out = new EaseOutCubicInterpolator();
        assertEquals(0f, in.getInterpolation(0f), 0f);
        assertEquals(1f, in.getInterpolation(1f), 0f);
        assertEquals(0f, out.getInterpolation(0f), 0f);
        assertEquals(1f, out.getInterpolation(1f), 0f);
        // 0.5 maps to 0.125 going in and 0.875 going out, as t³ and 1 − (1 − t)³ give.
        assertEquals(0.125f, in.getInterpolation(0.5f), 1e-6f);
        assertEquals(0.875f, out.getInterpolation(0.5f), 1e-6f);
    }
}

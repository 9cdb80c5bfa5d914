/*
 * Turns a step count into distance, energy and walking time: a step is 0.7 m and 0.04 kcal, and
 * one minute of walking is 100 steps.
 */
package com.stepgold.core.util;

import java.util.Locale;

public class TimeFormatter {

    /** 1000 steps give "0.70". */
    public static String toKilometers(long steps) {
        return String.format(Locale.US, "%.2f", steps * 0.7 / 1000);
    }

    /** 1000 steps give "40.0". */
    public static String toCalories(long steps) {
        return String.format(Locale.US, "%.1f", steps * 0.04);
    }

    /** Whole minutes: 250 steps give 2. */
    public static int toMinutes(long steps) {
        return (int) (steps / 100);
    }
}

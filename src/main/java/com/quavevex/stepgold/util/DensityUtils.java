/*
 * Pixel to dp conversion with the display density.
 */
package com.quavevex.stepgold.util;

import android.content.Context;

public class DensityUtils {

    /** 960 px at density 3 give 320 dp. */
    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}

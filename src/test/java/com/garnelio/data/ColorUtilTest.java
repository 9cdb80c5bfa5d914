/*
 * Checks blendColors on two hex strings and a weight: each channel is weight times the first plus
 * the rest times the second, and a weight past 1 throws.
 */
package com.garnelio.data;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilTest {

    @Test
    public void blendsEachChannelByTheWeightOfTheFirstColour() {
        // Half of FF is 127.5 and half of 0A is 5, giving 7F7F05, so fractions are dropped.
        assertEquals(Color.parseColor("#7F7F05"), ColorUtil.blendColors("#FF000A", "#00FF00", 0.5f));
        assertEquals(Color.parseColor("#123456"), ColorUtil.blendColors("#123456", "#000000", 1f));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAWeightOutsideZeroToOne() {
        ColorUtil.blendColors("#FFFFFF", "#000000", 1.5f);
    }
}

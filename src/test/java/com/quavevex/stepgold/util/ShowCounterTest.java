/*
 * Checks that ShowCounter.pickShowValue picks its value from how many shows have been recorded
 * today under a key, and that a stored time a day old starts the count again.
 */
package com.quavevex.stepgold.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.stepgold.core.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowCounterTest {

    @Test
    public void theShownValueFallsWithTodaysShowsAndStartsAgainOnANewDay() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Indexed by shows so far: 0 gives 1100, 1 to 3 give 25, 4 to 8 give 15, 9 to 14 give 5,
        // and 15 gives 1.
        int[] expected = {1100, 25, 25, 25, 15, 15, 15, 15, 15, 5, 5, 5, 5, 5, 5, 1};
        for (int shows = 0; shows < expected.length; shows++) {
            assertEquals("after " + shows + " shows", expected[shows], ShowCounter.pickShowValue(ctx, "t", 1100, 25, 5, 15));
            ShowCounter.recordShow(ctx, "t");
        }
        // Moving the stored time back a day makes the next pick start a new day, yet it gives 25
        // rather than the 1100 of the first-ever show.
        SharedPrefs.putLong(ctx, "key_time_t", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        assertEquals(25, ShowCounter.pickShowValue(ctx, "t", 1100, 25, 5, 15));
        ShowCounter.recordShow(ctx, "t");
        assertEquals(25, ShowCounter.pickShowValue(ctx, "t", 1100, 25, 5, 15));
    }
}

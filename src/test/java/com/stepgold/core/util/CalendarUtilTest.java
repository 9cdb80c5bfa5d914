/*
 * Checks that CalendarUtil.isSameDay splits time at local midnight and compares the year as well
 * as the day.
 */
package com.stepgold.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class CalendarUtilTest {

    @Test
    public void theDayChangesAtMidnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.DECEMBER, 31, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long midnight = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        long nextMidnight = cal.getTimeInMillis();
        // The last millisecond before the next midnight still counts as the same day, while one
        // millisecond on either side of a midnight does not.
        assertTrue(CalendarUtil.isSameDay(midnight, nextMidnight - 1));
        assertFalse(CalendarUtil.isSameDay(midnight - 1, midnight));
        assertFalse(CalendarUtil.isSameDay(nextMidnight - 1, nextMidnight));
        // the same day of the year in another year
        cal.add(Calendar.YEAR, -1);
        assertFalse(CalendarUtil.isSameDay(cal.getTimeInMillis(), nextMidnight));
    }
}

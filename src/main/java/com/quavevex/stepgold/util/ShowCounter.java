/*
 * Chooses a display value from how many times the item named by which has been shown today. It
 * keeps a per-item count and a first-time flag in PrefsUtil and the last show time in SharedPrefs.
 * pickShowValue only reads this state, apart from resetting a stale count. recordShow must be
 * called after each show to advance it.
 */
package com.quavevex.stepgold.util;

import android.content.Context;

import com.stepgold.core.util.CalendarUtil;
import com.stepgold.core.util.SharedPrefs;

public class ShowCounter {
    static public int pickShowValue(
            Context ctx,
            final String which,
            int firstShow,
            int initShow, int max, int step
    ) {
        int showCount = PrefsUtil.getInt("Key_count_" + which, 0);
        final long l = SharedPrefs.getLong(ctx, "key_time_" + which);

        final boolean showedInSameDay = CalendarUtil.isSameDay(l, System.currentTimeMillis());

        // Until recordShow has run once for this item, firstShow takes priority over every other
        // rule.
        if (PrefsUtil.getBoolean("key_firstTime" + which, true)) {
            return firstShow;
        }

        // If the last show was on an earlier day, the count is reset so the tiers start again.
        if (!showedInSameDay) {
            PrefsUtil.putInt("Key_count_" + which, 0);
            return initShow;
        }
        // The incremented count stands for the show about to happen, so the first show of the day
        // counts as 1.
        showCount++;

        if (showCount < 5) {
            return initShow;
        }
        // With integer division, initShow 2 and max 10 give 6 for the 5th through 9th shows.
        if (showCount < 10) {
            return (initShow + max) / 2;
        }

        // From the 10th show on, max is returned until the count passes step, and 1 after that.
        if (showCount > step) return 1;
        return max;
    }

    public static void recordShow(Context ctx, String which) {
        int showCount = PrefsUtil.getInt("Key_count_" + which, 0);
        PrefsUtil.putBoolean("key_firstTime" + which, false);
        PrefsUtil.putInt("Key_count_" + which, ++showCount);

        SharedPrefs.putLong(ctx, "key_time_" + which, System.currentTimeMillis());
    }
}

/*
 * Date helpers for the number of calendar days between two dates, same-day checks on either Date
 * or Calendar values, and formatting a timestamp as hours and minutes. formatTime follows the
 * device's 12/24-hour system setting. It uses two shared formatters that are built once with the
 * default locale.
 */
package com.quavevex.stepgold.util;

import android.content.Context;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 获取两个Date之间的天数
     */
    public static long daysBetween(Date mDate1, Date mDate2) {
        // Both dates are cut back to local midnight before subtracting, so the result counts
        // calendar-day boundaries crossed. For example, 23:00 on one day to 01:00 the next gives
        // 1, not 0.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(mDate1);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(mDate2);
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        // The result is negative when mDate2 falls before mDate1. Rounding keeps a day that a
        // daylight-saving change makes 23 or 25 hours long a whole day.
        return Math.round((cal2.getTime().getTime() - cal1.getTime().getTime()) / (1000.0 * 60 * 60 * 24));
    }

    public static boolean isSameDay(Date date1, Date date2) {
        // Any exception, such as one from a null Date passed to setTime, is logged and reported as
        // not the same day.
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(date1);
            cal2.setTime(date2);
            return isSameDay(cal1, cal2);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            // Comparing era, year and day of year together pins down a single calendar date in
            // each Calendar's own time zone.
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                    && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }

    static private SimpleDateFormat format24 = new SimpleDateFormat(
            "HH:mm", Locale.getDefault()
    );
    static private SimpleDateFormat format12 = new SimpleDateFormat(
            "hh:mm", Locale.getDefault()
    );

    public static String formatTime(Context ctxt, long timeStamp) {

        // The setting may be null or "24". Only the exact value "12" selects the 12-hour pattern,
        // and any failure while formatting falls back to the 24-hour formatter.
        final String strTimeFormat = android.provider.Settings.System.getString(
                ctxt.getContentResolver(),
                Settings.System.TIME_12_24
        );

        if ("12".equals(strTimeFormat)) {
            try {
                return format12.format(timeStamp);
            } catch (Exception e) {
            }
        }

        return format24.format(timeStamp);
    }
}

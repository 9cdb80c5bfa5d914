/*
 * Same-day check on two millisecond timestamps in the default time zone, through DateUtil's.
 */
package com.stepgold.core.util;

import com.quavevex.stepgold.util.DateUtil;

import java.util.Date;

public class CalendarUtil {

    public static boolean isSameDay(long time1, long time2) {
        return DateUtil.isSameDay(new Date(time1), new Date(time2));
    }
}

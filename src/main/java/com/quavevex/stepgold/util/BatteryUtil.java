/*
 * Reads the battery level and charging state from the sticky battery-changed broadcast, without
 * keeping a receiver registered.
 */
package com.quavevex.stepgold.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtil {

    public static int getBatteryLevel(Context context) {
        return getBatteryInt(context, "level", 0);
    }

    public static boolean isCharging(Context context) {
        int status = getBatteryInt(context, "status", -1);
        // A full battery counts as charging as well.
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private static int getBatteryInt(Context context, String which, int def) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky battery intent immediately, without
        // registering for updates.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        if (batteryStatus == null) return def;
        return batteryStatus.getIntExtra(which, def);
    }
}

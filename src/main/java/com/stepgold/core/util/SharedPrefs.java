/*
 * Static access to the step_gold_prefs shared-preferences file, with long helpers that read 0 when
 * a key was never written.
 */
package com.stepgold.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private static final String FILE = "step_gold_prefs";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}

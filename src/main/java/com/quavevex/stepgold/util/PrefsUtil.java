/*
 * Static wrappers over one private shared-preferences file for ints, booleans and longs. init must
 * run before any other method, because every call goes through the stored application context.
 */
package com.quavevex.stepgold.util;

import android.content.Context;

public class PrefsUtil {
    private static Context appContext;

    public static void init(Context c) {
        // Holding the application context, rather than the caller's context, avoids keeping a
        // short-lived Activity alive for the whole process.
        appContext = c.getApplicationContext();
    }

    public static void putInt(String k,int v) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // that follows straight away already sees the new value.
        appContext.getSharedPreferences("commom_prefs_file", Context.MODE_PRIVATE)
                .edit().putInt(k, v).apply();
    }

    public static int getInt(String key,int v) {
        return appContext.getSharedPreferences("commom_prefs_file", Context.MODE_PRIVATE)
                .getInt(key,v);
    }

    public static void putBoolean(String k,boolean v) {
        appContext.getSharedPreferences("commom_prefs_file", Context.MODE_PRIVATE)
                .edit().putBoolean(k, v).apply();
    }

    public static boolean getBoolean(String key,boolean v) {
        return appContext.getSharedPreferences("commom_prefs_file", Context.MODE_PRIVATE)
                .getBoolean(key,v);
    }

    public static void putLong(String k,long v) {
        appContext.getSharedPreferences("commom_prefs_file", Context.MODE_PRIVATE)
                .edit().putLong(k, v).apply();
    }

    public static long getLong(String key,long v) {
        return appContext.getSharedPreferences("commom_prefs_file", Context.MODE_PRIVATE)
                .getLong(key,v);
    }
}

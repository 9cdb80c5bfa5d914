/*
 * Reads a few system build properties once, when the class loads, and offers screen-size and
 * density helpers. The static block first tries to load build.prop from the system directory on
 * releases before Oreo. It then resolves the hidden SystemProperties.get method by reflection.
 * readProperty checks the loaded file first and the reflective call second. Failures at either
 * stage are swallowed, which leaves the version fields null.
 */
package com.quavevex.stepgold.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

public class DeviceUtil {
    private static boolean initDone = false, hasError = false;

    private static final String[] meizuBrands = {"m9", "M9", "mx", "MX"};

    private static final String brand = Build.BRAND.toLowerCase();

    static private String miuiVersion, displayVersion;

    static {
        Properties properties = new Properties();

        // Only older releases try to read the file; on newer ones the Properties object stays
        // empty and every lookup goes through reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(fileInputStream);
            } catch (Exception e) {
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            // If the class or method cannot be found, both version strings stay null.
            Method getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            miuiVersion = readProperty(properties, getMethod, "ro.miui.ui.version.name");
            displayVersion = readProperty(properties, getMethod, "ro.build.display.id");
        } catch (Exception e) {
        }
    }

    private static String readProperty(Properties properties, Method method, String k) {
        String v = properties.getProperty(k);
        if (v == null) {
            try {
                v = (String) method.invoke(null, k);
            } catch (Exception e) {
            }
        }
        // Found values are lowercased, while null is returned unchanged when neither source has
        // the key.
        return v == null ? v : v.toLowerCase();
    }

    static public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    static public int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    static public int dpToPx(Context context, int dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (getDensity(context) * dipValue + 0.5);
    }

    static public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}

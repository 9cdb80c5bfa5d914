/*
 * Holds the Application and its UserPrefs, set once by init(), and a play timer. init() copies the
 * saved sound setting into SoundManager before initialising it. The timer adds up running spans:
 * reset at 1000 ms and pause at 4000 ms leaves accumulatedTime at 3000.
 */
package com.garnelio;

import android.app.Application;

import com.garnelio.data.UserPrefs;
import com.garnelio.feedback.SoundManager;

/**
 * Holds process-wide state set by init(). getApplication and getHelper return null until init() has
 * run.
 */
public class AppHolder {

    private static Application application;

    private static UserPrefs helper;

    public static void init(Application application) {
        AppHolder.application = application;
        helper = new UserPrefs(application);

        // The flag is set before SoundManager.init so initialisation sees the saved preference.
        SoundManager.soundEnabled = helper.isSoundEnabled();
        SoundManager.init(application);
    }

    private static long startTime;

    public static void pauseTimer() {
        // A startTime of 0 marks the timer as stopped, so a second pause adds nothing.
        if (startTime != 0) {
            accumulatedTime += (System.currentTimeMillis() - startTime);
        }
        startTime = 0;
    }

    public static void resetTimer() {
        accumulatedTime = 0;
        startTime = System.currentTimeMillis();
    }

    public static Application getApplication() {
        return application;
    }

    public static UserPrefs getHelper() {
        return helper;
    }

    private static long accumulatedTime;

    public static String getDefaultName() {
        return defaultName;
    }

    private static String defaultName = "无名侠";

    public static void resumeTimer() {
        startTime = System.currentTimeMillis();
    }

}

/*
 * Offers screen and event logging calls whose bodies do nothing.
 */
package com.garnelio.data;

public class Tracker {

    public static void logScreen(String type, String screenName) {

    }

    public static void logEvent(String category, String action) {
    }
}

/*
 * Daily sign-in: one sign-in a day, the count of days signed in a row, and the coins each day of
 * the seven-day cycle gives. Kept in UserData's preferences, so UserData.init must have run.
 */
package com.quavevex.stepgold.manager;

import android.content.SharedPreferences;

import com.stepgold.core.util.CalendarUtil;

public class SignInManager {
    static final String KEY_LAST_SIGN_IN = "sign_in_last_time";
    private static final String KEY_DAY_COUNT = "sign_in_day_count";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final long[] DAY_COINS = {100, 200, 300, 400, 500, 600, 1000};

    private static final SignInManager instance = new SignInManager();

    public enum SignInType {
        SignInType_Success,
        SignInType_AlreadySigned
    }

    public static class SignInResult {
        public final SignInType type;

        SignInResult(SignInType type) {
            this.type = type;
        }
    }

    public static SignInManager getInstance() {
        return instance;
    }

    /** Signs in for today unless already done; the day after a sign-in continues the run, a gap restarts it at 1. */
    public SignInResult signIn() {
        SharedPreferences prefs = UserData.getInstance().prefs;
        long now = System.currentTimeMillis();
        long last = prefs.getLong(KEY_LAST_SIGN_IN, 0L);
        if (CalendarUtil.isSameDay(last, now)) {
            return new SignInResult(SignInType.SignInType_AlreadySigned);
        }
        int days = CalendarUtil.isSameDay(last, now - DAY_MILLIS) ? getSignDayCount() + 1 : 1;
        prefs.edit().putLong(KEY_LAST_SIGN_IN, now).putInt(KEY_DAY_COUNT, days).apply();
        return new SignInResult(SignInType.SignInType_Success);
    }

    public int getSignDayCount() {
        return UserData.getInstance().prefs.getInt(KEY_DAY_COUNT, 0);
    }

    /** Day 1 gives 100 coins, day 7 gives 1000, and day 8 starts the cycle again. */
    public long dayToCoin(int day) {
        return DAY_COINS[(day - 1) % DAY_COINS.length];
    }
}

/*
 * The user's coins and allowances, kept in the app's preferences: the coin total, the coins earned
 * today, today's remaining questions and lucky draws, and the cumulative correct answers. The first
 * read or write on a new day resets the daily figures. init must run before any other method.
 */
package com.quavevex.stepgold.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.stepgold.core.util.CalendarUtil;
import com.stepgold.core.util.SharedPrefs;

public class UserData {
    static final int DAILY_QUESTION_COUNT = 20;
    static final int DAILY_LUCK_DRAW_COUNT = 10;
    static final String KEY_DAY = "user_day";
    private static final String KEY_COIN = "user_coin";
    private static final String KEY_TODAY_COIN = "user_today_coin";
    private static final String KEY_QUESTION_COUNT = "user_question_count";
    private static final String KEY_LUCK_DRAW_COUNT = "user_luck_draw_count";
    private static final String KEY_CUMULATIVE_QUESTION_COUNT = "user_cumulative_question_count";

    private static final UserData instance = new UserData();

    SharedPreferences prefs;

    public static UserData getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = SharedPrefs.getPreferences(context);
    }

    public long getCoin() {
        return prefs.getLong(KEY_COIN, 0L);
    }

    /** A negative amount spends coins; only earnings count towards today's coins. */
    public void addCoin(long amount) {
        SharedPreferences.Editor editor = today().edit().putLong(KEY_COIN, getCoin() + amount);
        if (amount > 0) {
            editor.putLong(KEY_TODAY_COIN, getTodayCoin() + amount);
        }
        editor.apply();
    }

    public long getTodayCoin() {
        return today().getLong(KEY_TODAY_COIN, 0L);
    }

    public int getQuestionCount() {
        return today().getInt(KEY_QUESTION_COUNT, DAILY_QUESTION_COUNT);
    }

    public void setQuestionCount(int count) {
        today().edit().putInt(KEY_QUESTION_COUNT, count).apply();
    }

    public int getLuckDrawCount() {
        return today().getInt(KEY_LUCK_DRAW_COUNT, DAILY_LUCK_DRAW_COUNT);
    }

    public void setLuckDrawCount(int count) {
        today().edit().putInt(KEY_LUCK_DRAW_COUNT, count).apply();
    }

    public int getCumulativeQuestionCount() {
        return prefs.getInt(KEY_CUMULATIVE_QUESTION_COUNT, 0);
    }

    public void setCumulativeQuestionCount(int count) {
        prefs.edit().putInt(KEY_CUMULATIVE_QUESTION_COUNT, count).apply();
    }

    /** The preferences, after dropping yesterday's daily figures on the first call of a new day. */
    private SharedPreferences today() {
        long now = System.currentTimeMillis();
        if (!CalendarUtil.isSameDay(prefs.getLong(KEY_DAY, 0L), now)) {
            prefs.edit().putLong(KEY_DAY, now).remove(KEY_TODAY_COIN)
                    .remove(KEY_QUESTION_COUNT).remove(KEY_LUCK_DRAW_COUNT).apply();
        }
        return prefs;
    }
}

/*
 * Reads and writes game settings and local records in the app's default SharedPreferences, with
 * one key per getter and setter pair. Setters use commit(), which writes synchronously on the
 * calling thread, and its boolean result is ignored.
 */
package com.garnelio.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UserPrefs {
    private SharedPreferences prefs;

    public UserPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The best, second and third user keys hold "name#score" strings written by
     * EndFragment.saveScore, and an empty string means no entry yet.
     */
    public String getSecondUser() {
        return prefs.getString("second_user", "");
    }

    public void setSecondUser(String user){
        prefs.edit().putString("second_user",user).commit();
    }

    public void setThirdUser(String user) {
        prefs.edit().putString("third_user", user).commit();
    }

    public String getThirdUser() {
        return prefs.getString("third_user", "");
    }

    public int getHeartNum() {
        return prefs.getInt("crazy_emoji_heart", 0);
    }

    public void setHeartNum(int number) {
        prefs.edit().putInt("crazy_emoji_heart", number).commit();
    }

    public void setBestScore(int score) {
        prefs.edit().putInt("user_best_score", score).commit();
    }

    /**
     * Defaults to true while the key has never been written.
     */
    public boolean isSoundEnabled() {
        return prefs.getBoolean("sound_enable", true);
    }

    public void setBestUser(String user) {
        prefs.edit().putString("best_user", user).commit();
    }

    public int getBestScore() {
        return prefs.getInt("user_best_score", 0);
    }

    public String getBestUser() {
        return prefs.getString("best_user", "");
    }

    /**
     * isRewardFirst stays true until this stores false, and nothing here sets it back to true.
     */
    public void resetRewardFirst() {
        prefs.edit().putBoolean("reward_first", false).commit();
    }

    public boolean isRewardFirst() {
        return prefs.getBoolean("reward_first", true);
    }
}

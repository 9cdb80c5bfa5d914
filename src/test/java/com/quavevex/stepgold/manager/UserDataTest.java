/*
 * Robolectric test of UserData's daily reset: after coins and counters are set, the stored day key
 * is moved back by a day, and the getters then return reset daily figures while the totals are
 * kept.
 */
package com.quavevex.stepgold.manager;

import static org.junit.Assert.assertEquals;

import com.stepgold.core.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {
    private final UserData userData = UserData.getInstance();

    @Before
    public void setUp() {
        userData.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNewDayResetsOnlyTheDailyFigures() {
        // +500 and then -200 leave 300 coins, yet today's coins stay 500, so a negative add does
        // not lower the daily figure.
        userData.addCoin(500);
        userData.addCoin(-200);
        userData.setQuestionCount(3);
        userData.setLuckDrawCount(0);
        userData.setCumulativeQuestionCount(42);
        assertEquals(300, userData.getCoin());
        assertEquals(500, userData.getTodayCoin());
        assertEquals(3, userData.getQuestionCount());

        // The getters notice the change of day without init being called again: today's coins
        // return to 0 and questions and draws go back to their daily values.
        SharedPrefs.putLong(RuntimeEnvironment.getApplication(), UserData.KEY_DAY,
                System.currentTimeMillis() - 24 * 60 * 60 * 1000L);

        assertEquals(0, userData.getTodayCoin());
        assertEquals(UserData.DAILY_QUESTION_COUNT, userData.getQuestionCount());
        assertEquals(UserData.DAILY_LUCK_DRAW_COUNT, userData.getLuckDrawCount());
        // The coin total and the cumulative question count are not daily figures and keep 300 and
        // 42.
        assertEquals(300, userData.getCoin());
        assertEquals(42, userData.getCumulativeQuestionCount());
    }
}

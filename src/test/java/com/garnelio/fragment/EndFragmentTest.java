/*
 * Checks the top three records, kept in UserPrefs as name#score strings, as end screens of level-1
 * games report scores passed through LevelManager.bonusCount.
 */
package com.garnelio.fragment;

import static org.junit.Assert.assertEquals;

import com.garnelio.AppHolder;
import com.garnelio.data.UserPrefs;
import com.garnelio.game.DataMess;
import com.garnelio.game.LevelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndFragmentTest {
    private final UserPrefs prefs = AppHolder.getHelper();

    /** Ends a game scoring {@code score} on a new end screen, whose pause then stores the best. */
    private void finish(int score) {
        LevelManager.currentMess = new DataMess();
        LevelManager.currentMess.setLevel(1);
        LevelManager.bonusCount = score;
        EndFragment.newInstance(null, 0).showResult(true);
        prefs.setBestScore(Math.max(score, prefs.getBestScore()));
    }

    private void assertRecords(String best, String second, String third) {
        assertEquals(best, prefs.getBestUser());
        assertEquals(second, prefs.getSecondUser());
        assertEquals(third, prefs.getThirdUser());
    }

    @Test
    public void keepsTheThreeBestInOrder() {
        // A score of 0 writes no record.
        finish(0);
        assertRecords("", "", "");
        finish(100);
        finish(300);
        assertRecords("无名侠#300", "无名侠#100", "");
        finish(50);
        assertRecords("无名侠#300", "无名侠#100", "无名侠#50");
        finish(200);
        assertRecords("无名侠#300", "无名侠#200", "无名侠#100");
        finish(20);
        assertRecords("无名侠#300", "无名侠#200", "无名侠#100");
        // The second 200 ties the second record and goes in beside it, pushing 100 out of third
        // place.
        finish(100);
        finish(200);
        assertRecords("无名侠#300", "无名侠#200", "无名侠#200");
        // 400 beats them all, so each record moves down one place and the lower 200 drops off.
        finish(400);
        assertRecords("无名侠#400", "无名侠#300", "无名侠#200");
    }
}

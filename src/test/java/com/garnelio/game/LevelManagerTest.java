/*
 * Checks LevelManager's level rules: the board's edge length for a level, the tier a level falls
 * in, and generateRound, which builds the next round from the last one or the first round from
 * null.
 */
package com.garnelio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {

    private final LevelManager manager = LevelManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void edgeLengthGrowsAtEachThresholdUpToTwelve() {
        // Edge 2 at level 1, 3 at 2, 4 through 4, 5 from 5 to 9, 6 at 10, 7 at 14, 8 at 21, 9 at
        // 31, 10 at 44, 11 from 60 to 78, and 12 from 79 to 100.
        int[][] levelToEdge = {{1, 2}, {2, 3}, {3, 4}, {4, 4}, {5, 5}, {9, 5}, {10, 6}, {14, 7},
                {21, 8}, {31, 9}, {44, 10}, {60, 11}, {78, 11}, {79, 12}, {100, 12}};
        for (int[] pair : levelToEdge) {
            assertEquals("level " + pair[0], pair[1], manager.edgeLengthFor(pair[0]));
        }
    }

    @Test
    public void tiersSplitTheHundredLevels() {
        // Tier 1 covers levels 1 to 14, tier 2 covers 15 to 43 and tier 3 covers 44 to 100;
        // anything outside 1 to 100 gives −1.
        int[][] levelToTier = {{0, -1}, {1, 1}, {14, 1}, {15, 2}, {43, 2}, {44, 3}, {100, 3}, {101, -1}};
        for (int[] pair : levelToTier) {
            assertEquals("level " + pair[0], pair[1], manager.tierOf(pair[0]));
        }
    }

    @Test
    public void eachRoundPicksTheOtherGroupAndAFreshRowAndColumn() {
        DataMess mess = manager.generateRound(null);
        assertEquals(1, mess.getLevel());
        assertEquals(0, mess.getHeartNum());
        for (int round = 2; round <= 20; round++) {
            // The first nine characters are emoji_, the tier, an underscore and the set, so index
            // 8 is the set digit.
            String lastSet = mess.getEmojiFileNameOne().substring(0, 9);
            int lastX = mess.getX(), lastY = mess.getY();
            mess = manager.generateRound(mess);
            assertEquals(round, mess.getLevel());
            // Hearts trail the level by one: round 5 holds 4.
            assertEquals(round - 1, mess.getHeartNum());
            assertEquals(manager.edgeLengthFor(round), mess.getEdgeLength());
            String one = mess.getEmojiFileNameOne(), two = mess.getEmojiFileNameTwo();
            // emoji_<tier>_<set>_<group>: same tier and set, the other group, and a new set each round
            assertEquals("emoji_" + manager.tierOf(round), one.substring(0, 7));
            assertEquals(one.substring(0, 10), two.substring(0, 10));
            // emoji_2_4_1 with emoji_2_4_2 passes: the first ten characters match and the group
            // digits add to 3.
            assertEquals(3, (one.charAt(10) - '0') + (two.charAt(10) - '0'));
            assertNotEquals(lastSet.substring(8), one.substring(8, 9));
            assertTrue(mess.getEmojiIdOne() != 0 && mess.getEmojiIdTwo() != 0);
            assertTrue(mess.getX() < mess.getEdgeLength() && mess.getY() < mess.getEdgeLength());
            // The odd cell moves to a new row and a new column every round.
            assertTrue(mess.getX() != lastX && mess.getY() != lastY);
        }
    }
}

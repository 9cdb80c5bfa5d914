/*
 * Checks the heart cost of the round tools: a tool goes through only when enough hearts remain,
 * takes its cost and adds one to the tool count.
 */
package com.garnelio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataMessTest {

    @Test
    public void toolsSpendTheirHeartsAndRefuseBelowTheCost() {
        DataMess data = new DataMess();
        data.setHeartNum(DataMess.HEART_PASS_SPENT);
        data.setTime(5000);
        // useTime raises the time from 5000 to 10000 and leaves 15 hearts. x2 then takes 10 more,
        // and with 5 left x4 and the pass are refused and take nothing.
        assertTrue(data.useTime());
        assertEquals(10000, data.getTime());
        assertEquals(15, data.getHeartNum());
        assertTrue(data.x2());
        assertFalse(data.x4());
        assertFalse(data.usePass());
        assertEquals(5, data.getHeartNum());
        assertEquals(2, data.getToolNum());
    }

    @Test
    public void passAndX4GoThroughAtExactlyTheirCost() {
        DataMess data = new DataMess();
        data.setHeartNum(DataMess.HEART_PASS_SPENT + DataMess.HEART_X4_SPENT);
        assertTrue(data.usePass());
        assertTrue(data.x4());
        assertFalse(data.useTime());
        assertEquals(0, data.getHeartNum());
        assertEquals(2, data.getToolNum());
    }
}

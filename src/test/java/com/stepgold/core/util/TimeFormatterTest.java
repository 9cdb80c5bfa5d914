package com.stepgold.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void convertsStepsToKilometersCaloriesAndMinutes() {
        assertEquals("7.00", TimeFormatter.toKilometers(10000));
        assertEquals("0.00", TimeFormatter.toKilometers(0));
        assertEquals("400.0", TimeFormatter.toCalories(10000));
        assertEquals(135, TimeFormatter.toMinutes(13550));
    }
}

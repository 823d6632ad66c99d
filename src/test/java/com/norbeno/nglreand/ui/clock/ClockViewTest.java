/*
 * Checks ClockView's time setter and angle calculation without an activity. Times in range read
 * back unchanged, and the angle of a point from the centre is measured clockwise from twelve.
 */
package com.norbeno.nglreand.ui.clock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockViewTest {

    private final ClockView clock = new ClockView(RuntimeEnvironment.getApplication());

    @Test
    public void theTimeSetIsTheTimeRead() {
        clock.setTime(3, 30);
        assertEquals(3, clock.getHour());
        assertEquals(30, clock.getMin());
        clock.setTime(12, 59);
        assertEquals(12, clock.getHour());
        assertEquals(59, clock.getMin());
        // Out-of-range input reads back as 12 and 0, not as 13 and 60.
        clock.setTime(13, 60);
        assertEquals(12, clock.getHour());
        assertEquals(0, clock.getMin());
    }

    /** Clockwise from 12 o'clock, y pointing up, on the axes as well as between them. */
    @Test
    public void anglesAreClockwiseFromTwelve() {
        // A point straight up gives 360, not 0.
        assertEquals(360, clock.calculateAngle(0, 1));
        assertEquals(45, clock.calculateAngle(1, 1));
        assertEquals(90, clock.calculateAngle(1, 0));
        assertEquals(135, clock.calculateAngle(1, -1));
        assertEquals(180, clock.calculateAngle(0, -1));
        assertEquals(225, clock.calculateAngle(-1, -1));
        assertEquals(270, clock.calculateAngle(-1, 0));
        assertEquals(315, clock.calculateAngle(-1, 1));
    }
}

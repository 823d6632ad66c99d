/*
 * Checks FiveInRowChecker.checkWin on a list of placed stones. A run of exactly five wins and
 * leaves those five points in the static winLine. Four in a row, or six with one point removed,
 * does not win.
 */
package com.norbeno.nglreand.ui.gobang.view2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiveInRowCheckerTest {

    private static List<Point> line(int x, int y, int dx, int dy, int length) {
        List<Point> points = new ArrayList<>();
        // Each list starts with a stone at 0,14 that lies outside the run. The checker therefore
        // has to find the run among unrelated stones, and the expected win line skips this stone
        // with subList(1, 6).
        points.add(new Point(0, 14));
        for (int i = 0; i < length; i++) {
            points.add(new Point(x + i * dx, y + i * dy));
        }
        return points;
    }

    @Test
    public void exactlyFiveWinsAndMarksTheLine() {
        List<Point> five = line(9, 2, -1, 1, 5);
        assertTrue(new FiveInRowChecker().checkWin(five));
        assertEquals(new HashSet<>(five.subList(1, 6)), new HashSet<>(FiveInRowChecker.winLine));
        // winLine is static and outlives the checker, so it is emptied here to keep later tests
        // from seeing these points.
        FiveInRowChecker.winLine.clear();
    }

    @Test
    public void fourOrABrokenFiveDoesNotWin() {
        assertFalse(new FiveInRowChecker().checkWin(line(3, 3, 1, 1, 4)));
        List<Point> broken = line(2, 7, 1, 0, 6);
        // Removing 4,7 from 2,7..7,7 leaves runs of two and three.
        broken.remove(new Point(4, 7));
        assertFalse(new FiveInRowChecker().checkWin(broken));
    }
}

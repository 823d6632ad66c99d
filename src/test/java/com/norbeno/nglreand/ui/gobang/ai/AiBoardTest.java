package com.norbeno.nglreand.ui.gobang.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AiBoardTest {
    /**
     * Stones placed so far; their count decides the colour of the next stone.
     */
    private final List<Point> stones = new ArrayList<>();

    @Before
    public void setUp() {
        // AiBoard is static, so each test builds a fresh 15x15 board and tearDown resets it to
        // keep positions from leaking across tests.
        AiBoard.initBoard(15, 15);
    }

    @After
    public void tearDown() {
        AiBoard.reset();
    }

    /** Places the stones in turn, white first, as the board view does. */
    private void play(int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            Point point = new Point(xy[i], xy[i + 1]);
            // Stones at even positions pass false and odd ones true; the AI then moves for
            // whichever side is next, e.g. black after five stones.
            AiBoard.placeStone(point, stones.size() % 2 == 1);
            stones.add(point);
        }
    }

    @Test
    public void blocksAnOpenThreeAtOneOfItsEnds() {
        // white holds 7,5 7,6 7,7 open on both sides; black (the AI) must take 7,4 or 7,8
        play(7, 5, 3, 3, 7, 6, 11, 2, 7, 7);
        Point move = AiBoard.findBestMove();
        assertTrue(move.equals(new Point(7, 4)) || move.equals(new Point(7, 8)));
    }

    @Test
    public void completesItsOwnFiveBeforeBlockingAFour() {
        // white (the AI here) holds 4,4..7,7 closed at 3,3; black has an open four on row 10
        play(4, 4, 3, 3, 5, 5, 10, 1, 6, 6, 10, 2, 7, 7, 10, 3, 1, 13, 10, 4);
        assertEquals(new Point(8, 8), AiBoard.findBestMove());
    }

    @Test
    public void blocksThePlayersBrokenFour() {
        // white holds 7,3 7,4 _ 7,6 7,7; black (the AI) must fill 7,5
        play(7, 3, 3, 3, 7, 4, 3, 4, 7, 6, 11, 11, 7, 7);
        assertEquals(new Point(7, 5), AiBoard.findBestMove());
    }
}

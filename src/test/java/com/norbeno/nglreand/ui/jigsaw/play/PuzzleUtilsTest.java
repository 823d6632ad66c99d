package com.norbeno.nglreand.ui.jigsaw.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Cells are numbered 0..8 row by row. isAdjacent must be true only for side-by-side cells in one
 * row or cells three apart in one column. It must be false across a row break (2 and 3), on a
 * diagonal (4 and 8), two apart (6 and 8), and for the same cell.
 */
public class PuzzleUtilsTest {

    @Test
    public void onlyCellsSideBySideInARowOrAColumnAreAdjacent() {
        assertTrue(PuzzleUtils.isAdjacent(5, 8));
        assertTrue(PuzzleUtils.isAdjacent(8, 7));
        assertTrue(PuzzleUtils.isAdjacent(1, 4));
        // 2 ends the first row and 3 starts the second.
        assertFalse(PuzzleUtils.isAdjacent(2, 3));
        assertFalse(PuzzleUtils.isAdjacent(4, 8));
        assertFalse(PuzzleUtils.isAdjacent(6, 8));
        assertFalse(PuzzleUtils.isAdjacent(4, 4));
    }
}

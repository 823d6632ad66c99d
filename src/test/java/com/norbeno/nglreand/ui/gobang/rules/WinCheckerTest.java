/*
 * Feeds WinChecker.findWinner 15 by 15 Player grids, with every cell Player.NULL except one
 * straight run. The checks cover five in a row touching an edge in each of the four directions,
 * which must name that colour. Four in a row, or six with a gap, must give null.
 */
package com.norbeno.nglreand.ui.gobang.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbeno.nglreand.ui.gobang.types.Player;

import org.junit.Test;

import java.util.Arrays;

public class WinCheckerTest {

    /**
     * The run starts at (row, col) and steps by (dRow, dCol); for example 4,14 stepping 1,-1 for
     * five ends at 8,10. The caller must keep it inside 0..14, or the array index throws.
     */
    private static Player[][] line(Player color, int row, int col, int dRow, int dCol, int length) {
        Player[][] pos = new Player[15][15];
        for (Player[] cells : pos) {
            Arrays.fill(cells, Player.NULL);
        }
        for (int i = 0; i < length; i++) {
            pos[row + i * dRow][col + i * dCol] = color;
        }
        return pos;
    }

    @Test
    public void fiveInAnyDirectionWinsUpToTheEdge() {
        assertEquals(Player.BLACK, WinChecker.findWinner(line(Player.BLACK, 14, 10, 0, 1, 5)));
        assertEquals(Player.WHITE, WinChecker.findWinner(line(Player.WHITE, 10, 0, 1, 0, 5)));
        assertEquals(Player.BLACK, WinChecker.findWinner(line(Player.BLACK, 0, 0, 1, 1, 5)));
        assertEquals(Player.WHITE, WinChecker.findWinner(line(Player.WHITE, 4, 14, 1, -1, 5)));
    }

    @Test
    public void fourOrABrokenFiveDoesNotWin() {
        assertNull(WinChecker.findWinner(line(Player.BLACK, 3, 3, 1, 1, 4)));
        Player[][] broken = line(Player.WHITE, 7, 2, 0, 1, 6);
        // Clearing 7,4 splits the six cells 7,2..7,7 into runs of two and three, so neither run
        // reaches five.
        broken[7][4] = Player.NULL;
        assertNull(WinChecker.findWinner(broken));
    }
}

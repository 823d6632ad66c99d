/*
 * Checks the box-pushing board against the bundled level file: parsing and padding, moves and
 * pushes on an 11-column grid, target cells, undo, and which levels are open. Levels come from the
 * static LevelList, which one test swaps for a hand-made level and then restores. Grid rows use
 * 'W' for wall, 'M' for the player, 'B' for a box, 'F' for a target and a space for floor.
 */
package com.norbeno.nglreand.ui.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.norbeno.nglreand.ui.box.presenter.BoxLevelPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.storage.prefs.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class BoxBoardTest {

    private Resources resources;

    @Before
    public void setUp() {
        resources = RuntimeEnvironment.getApplication().getResources();
    }

    @Test
    public void theLevelFileGivesPaddedLevels() throws Exception {
        LevelList.load(resources, "box/level_list.txt");
        assertEquals(5, LevelList.levels.size());
        BoxLevel first = LevelList.levels.get(0);
        assertEquals(3, first.rows);
        assertEquals(7, first.cols);
        assertEquals("WM B FW", first.lines[1]);
        // the last row of level 5 is shorter than the others and is padded with floor
        assertEquals("WWWWW  ", LevelList.levels.get(4).lines[5]);
    }

    @Test
    public void aMovePushesTheBoxAndAWallStopsIt() throws Exception {
        // level 1 is "WM B FW", centred in 11 columns: player at 3, box at 5, target at 7
        BoxBoard board = new BoxBoard(resources, 1);
        // Column 2 holds the wall, so the step left is refused and the player stays on 3.
        board.moveLeft();
        assertEquals(3, board.getPlayer().col);
        board.moveRight();
        // The first step moves the player to 4. The second pushes the box from 5 to 6, and the
        // player follows to 5.
        board.moveRight();
        assertEquals("  W  MBFW  ", board.getGrid()[1].toString());
        assertFalse(board.isSolved());
        // The box reaches the target at 7 and the player stands on 6.
        board.moveRight();
        assertTrue(board.isSolved());
        // The wall at 8 stops the box, so the player does not move either, and the box on its
        // target is still drawn as 'B'.
        board.moveRight();
        assertEquals(6, board.getPlayer().col);
        assertEquals('B', board.getGrid()[1].charAt(7));
    }

    @Test
    public void aPlayerOnATargetLeavesTheTargetBehind() throws Exception {
        // level 3 starts with the player on a target
        BoxBoard board = new BoxBoard(resources, 3);
        Position start = new Position(board.getPlayer().row, board.getPlayer().col);
        board.moveDown();
        // The vacated cell is drawn as a target again, not as floor.
        assertEquals('F', board.getGrid()[start.row].charAt(start.col));
        assertTrue(board.isTarget(start.row, start.col));
    }

    @Test
    public void aBoxStartingOnItsTargetCountsAndCanBePushedOffAndBack() throws Exception {
        List<BoxLevel> given = LevelList.levels;
        BoxLevel level = new BoxLevel(3, 6);
        level.lines[0] = "WWWWWW";
        level.lines[1] = "WMX  W";
        level.lines[2] = "WWWWWW";
        // The static list is replaced so that level 1 is this six-column row. The finally block
        // restores it for the other tests.
        LevelList.levels = Collections.singletonList(level);
        try {
            BoxBoard board = new BoxBoard(resources, 1);
            // The only box starts on its target, marked 'X', so the board is solved before any
            // move.
            assertTrue(board.isSolved());
            board.moveRight();
            // Six columns are centred with an offset of (11 - 6) / 2 = 2. The player moves from 3
            // to 4 and the box from 4 to 5, and the player standing on the old target is drawn as
            // 'M'.
            assertEquals("  W MB W   ", board.getGrid()[1].toString());
            assertFalse(board.isSolved());
            board.undo();
            assertTrue(board.isSolved());
        } finally {
            LevelList.levels = given;
        }
    }

    @Test
    public void onlyTheFirstTwoLevelsAndBoughtOnesAreOpen() throws Exception {
        LevelList.load(resources, "box/level_list.txt");
        // An empty stored string leaves only the first two levels open. It is cleared again at the
        // end so that later tests start from the same state.
        PrefsStore.putString2("box_level_enable_", "");
        Boolean[] open = BoxLevelPresenter.loadEnabledLevels();
        assertTrue(open[0] && open[1]);
        assertFalse(open[2] || open[3] || open[4]);
        // Opening index 3 leaves its neighbours, 2 and 4, closed.
        BoxLevelPresenter.enableLevel(3);
        open = BoxLevelPresenter.loadEnabledLevels();
        assertTrue(open[3]);
        assertFalse(open[2] || open[4]);
        BoxLevelPresenter.enableAllLevels();
        open = BoxLevelPresenter.loadEnabledLevels();
        assertTrue(open[2] && open[4]);
        PrefsStore.putString2("box_level_enable_", "");
    }
}

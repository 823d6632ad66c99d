/*
 * Keeps a box-pushing puzzle as a grid of mutable character rows, together with the player
 * position, the fixed list of target cells and an undo history. The constructor picks a 1-based
 * level, and loadLevel copies it into the grid, padded to at least 11 by 11. Each move method
 * calls tryMove, which may push one box through pushBox, redraws the vacated cell with restoreCell
 * and appends a BoxMove. undo pops that record and rewrites the same cells in reverse. isSolved
 * and isTarget read the targets gathered at load time.
 */
package com.norbeno.nglreand.ui.box;

import android.content.res.Resources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BoxBoard {

    private BoxLevel level;
    /**
     * One buffer per row, edited in place by moves and by undo; getGrid hands out this same array.
     */
    private StringBuffer[] grid;
    private int rows;
    private int cols;
    private Position player = new Position();
    /**
     * One entry per completed step, newest last; undo removes entries from the end.
     */
    private List<BoxMove> moveHistory = new ArrayList<BoxMove>();
    /**
     * Filled once in loadLevel, including cells that start under a box or the player, so
     * restoreCell can tell floor from target.
     */
    private List<Position> targets = new ArrayList<Position>();

    /**
     * The shared level list is loaded only while it is empty; levelNumber is 1-based, so 1 selects
     * index 0, and a number outside the list throws.
     */
    public BoxBoard(Resources resources, int levelNumber) throws IOException {
        if (LevelList.levels.size() == 0) {
            LevelList.load(resources, "box/level_list.txt");
        }
        level = LevelList.levels.get(levelNumber - 1);
        loadLevel();
    }

    /**
     * The destination must be inside the grid and hold floor or target; any other character blocks
     * the step. When it holds a box, the push is tried first and the cell is read again: a
     * successful push has turned it into ' ' or 'F', so the player follows, while a failed push
     * leaves 'B' and nothing changes.
     */
    private void tryMove(int fromRow, int fromCol, int toRow, int toCol) {
        if ((toRow >= 0) && (toRow < rows) && (toCol >= 0) && (toCol < cols)) {
            int diffRow = toRow - fromRow;
            int diffCol = toCol - fromCol;
            char ch = grid[toRow].charAt(toCol);
            boolean isBoxMove = false;
            if (ch == 'B') {
                isBoxMove = pushBox(toRow, toCol, diffRow + toRow, diffCol + toCol);
                ch = grid[toRow].charAt(toCol);
            }
            if ((ch == ' ') || (ch == 'F')) {
                clearPlayer();
                player.row = toRow;
                player.col = toCol;
                grid[player.row].setCharAt(player.col, 'M');
                recordMove(fromRow, fromCol, toRow, toCol, isBoxMove);
            }
        }
    }

    /**
     * boxTo stores the player's destination. On a push, boxFrom repeats that cell and playerTo is
     * one step further in the same direction, where the box landed: a step from (3,4) to (3,5)
     * gives playerTo (3,6).
     */
    private void recordMove(int fromRow, int fromCol, int toRow, int toCol, boolean isBoxMove) {
        BoxMove move = new BoxMove();
        move.setFrom(new Position(fromRow, fromCol));
        move.setBoxTo(new Position(toRow, toCol));
        if (isBoxMove) {
            move.setBoxFrom(new Position(toRow, toCol));
            move.setPlayerTo(new Position(toRow + (toRow - fromRow), toCol + (toCol - fromCol)));
        }
        moveHistory.add(move);
    }

    /**
     * Rewrites a vacated cell from the targets list, which is how a target mark reappears after
     * the player or a box leaves it.
     */
    private void restoreCell(int row, int col) {
        if (isTarget(row, col)) {
            grid[row].setCharAt(col, 'F');
        } else {
            grid[row].setCharAt(col, ' ');
        }
    }

    /**
     * Returns true only if the cell beyond is in bounds and is floor or target. The box's old cell
     * is restored so the caller can step into it.
     */
    private boolean pushBox(int fromRow, int fromCol, int toRow, int toCol) {
        if ((toRow >= 0) && (toRow < rows) && (toCol >= 0) && (toCol < cols)) {
            char ch = grid[toRow].charAt(toCol);
            if ((ch == ' ') || (ch == 'F')) {
                restoreCell(fromRow, fromCol);
                grid[toRow].setCharAt(toCol, 'B');
                if (BoxSound.isEnabled())
                    BoxSound.playPush();
                return true;
            }
        }
        return false;
    }

    private void loadLevel() {
        rows = level.rows;
        cols = level.cols;
        if(rows < 11){
            grid = new StringBuffer[11];
        }else {
            grid = new StringBuffer[rows];
        }
        StringBuffer prvS = new StringBuffer("");
        StringBuffer nextS = new StringBuffer("");
        if(cols < 11){
            // The prefix takes half the column shortfall, rounded down, and the suffix takes the
            // rest, so 8 columns get 1 space before and 2 after.
            int rightCols = (11 - cols) / 2;
            for(int i = 0 ; i < rightCols ; i++){
                prvS.append(" ");
            }
            for(int i = 0 ; i < 11 - cols - rightCols ; i++){
                nextS.append(" ");
            }
            cols = 11;
        }
        // Each level line must hold at least level.cols characters, or charAt in the inner loop
        // throws. Targets and the player are recorded in padded coordinates.
        for (int row = 0; row < rows; row++) {
            grid[row] = new StringBuffer(prvS);
            grid[row].append(level.lines[row]);
            grid[row].append(nextS);
            for (int col = 0; col < cols; col++) {
                // 'R' and 'X' count as target cells, 'R' also sets the player start, and 'X' is
                // kept as a plain box 'B' on its target.
                if ((grid[row].charAt(col) == 'M') || (grid[row].charAt(col) == 'R')) {
                    player.set(row, col);
                }
                if ((grid[row].charAt(col) == 'F') || (grid[row].charAt(col) == 'R')
                        || (grid[row].charAt(col) == 'X')) {
                    Position target = new Position(row, col);
                    targets.add(target);
                }
                if (grid[row].charAt(col) == 'X') {
                    grid[row].setCharAt(col, 'B');
                }
            }
        }
        // Short levels are padded only below the last real row, using the already widened column
        // count.
        if(rows < 11){
            for (int row = rows; row < 11; row++) {
                StringBuffer sb = new StringBuffer();
                for(int i = 0 ; i < cols ; i++){
                    sb.append(" ");
                }
                grid[row] = sb;
            }
            rows = 11;
        }
    }

    private void clearPlayer() {
        restoreCell(player.row, player.col);
        if (BoxSound.isEnabled())
            BoxSound.playStep();
    }

    public int getCols() {
        return cols;
    }

    public boolean isTarget(int row, int col) {
        for (int i = 0; i < targets.size(); i++) {
            Position pos = targets.get(i);
            if ((pos.row == row) && (pos.col == col)) {
                return true;
            }
        }
        return false;
    }

    public int getRows() {
        return rows;
    }

    public StringBuffer[] getGrid() {
        return this.grid;
    }

    public Position getPlayer() {
        return this.player;
    }

    public void moveDown() {
        tryMove(player.row, player.col, player.row + 1, player.col);
    }

    public void moveLeft() {
        tryMove(player.row, player.col, player.row, player.col - 1);
    }

    public void moveRight() {
        tryMove(player.row, player.col, player.row, player.col + 1);
    }

    public void moveUp() {
        tryMove(player.row, player.col, player.row - 1, player.col);
    }

    /**
     * With no targets the loop never runs, so the board counts as solved.
     */
    public boolean isSolved() {
        for (int i = 0; i < targets.size(); i++) {
            Position pos = targets.get(i);
            if (grid[pos.row].charAt(pos.col) != 'B') {
                return false;
            }
        }
        return true;
    }

    public boolean undo() {
        if (moveHistory.isEmpty())
            return false;
        BoxMove move = moveHistory.remove(moveHistory.size() - 1);
        // Clears the player's destination first. On a push, boxFrom is that same cell and is
        // overwritten with 'B' below, so this order must stay.
        restoreCell(move.getBoxTo().row, move.getBoxTo().col);
        int workingRow = move.getFrom().row;
        int workingCol = move.getFrom().col;
        player.set(workingRow, workingCol);
        grid[workingRow].setCharAt(workingCol, 'M');

        // Check to see if this move was a box move, if so we need to undo the box move too.
        Position boxFrom = move.getBoxFrom();
        Position playerTo = move.getPlayerTo();
        if ((boxFrom != null) && (playerTo != null)) {
            // clear out where we moved box to
            restoreCell(playerTo.row, playerTo.col);
            // put box back where we started
            grid[boxFrom.row].setCharAt(boxFrom.col, 'B');
        }
        return true;
    }
}

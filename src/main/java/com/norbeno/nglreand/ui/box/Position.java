package com.norbeno.nglreand.ui.box;

/**
 * A board cell as row and column.
 */
public class Position {
    public int row;
    public int col;

    /**
     * Leaves row and col at 0 until set is called.
     */
    public Position() {
    }

    public Position(int row, int col) {
        set(row, col);
    }

    public void set(int row, int col) {
        this.row = row;
        this.col = col;
    }
}

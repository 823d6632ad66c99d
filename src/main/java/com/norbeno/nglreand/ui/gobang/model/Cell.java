package com.norbeno.nglreand.ui.gobang.model;

/**
 * A board point by row and column; equal rows and columns make equal cells, so a new Cell finds
 * its twin in a set or list.
 */
public class Cell {
    private final int row;
    private final int col;

    public Cell(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so null compares unequal.
        if (!(o instanceof Cell)) {
            return false;
        }
        Cell other = (Cell) o;
        return row == other.row && col == other.col;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, as hash sets need; row 2, col 3 gives 65.
        return row * 31 + col;
    }
}

/*
 * Holds a level's size and its text rows; lines has one empty slot per row for the loader to fill.
 */
package com.norbeno.nglreand.ui.box;

public class BoxLevel {
    String[] lines;
    int rows;
    int cols;

    public BoxLevel(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        lines = new String[rows];
    }
}

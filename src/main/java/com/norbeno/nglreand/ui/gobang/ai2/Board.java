package com.norbeno.nglreand.ui.gobang.ai2;

import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.types.Player;

import java.util.Random;

/**
 * The search's own copy of the position, with a Zobrist hash of it as the cache key
 */
class Board {
    private Player[][] cells;
    // 每个点黑、白各一个随机数，局面的哈希是所有棋子随机数的异或
    private long[][][] keys;
    private long hash;

    Board(Player[][] position) {
        int size = AiConfig.boardSize;
        cells = new Player[size][size];
        keys = new long[size][size][2];
        // Unseeded: each Board draws fresh keys, so hashes from two Boards cannot be compared.
        Random random = new Random();
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                keys[row][col][0] = random.nextLong();
                keys[row][col][1] = random.nextLong();
                // Needed before set: a null cell would pass the != NULL test and fail on
                // ordinal().
                cells[row][col] = Player.NULL;
                set(new Cell(row, col), position[row][col]);
            }
        }
    }

    Player get(Cell cell) {
        return cells[cell.getRow()][cell.getCol()];
    }

    Player getCell(int row, int col) {
        return cells[row][col];
    }

    long getHash() {
        return hash;
    }

    /**
     * Puts a stone on the cell, or clears it with Player.NULL, and keeps the hash in step.
     */
    void set(Cell cell, Player color) {
        int row = cell.getRow();
        int col = cell.getCol();
        // XOR undoes itself, so taking out the old stone's key first lets set(cell, NULL) restore
        // the earlier hash exactly.
        if (cells[row][col] != Player.NULL) {
            hash ^= keys[row][col][cells[row][col].ordinal()];
        }
        if (color != Player.NULL) {
            hash ^= keys[row][col][color.ordinal()];
        }
        cells[row][col] = color;
    }

    static boolean isInBounds(int row, int col) {
        return row >= 0 && row < AiConfig.boardSize && col >= 0 && col < AiConfig.boardSize;
    }
}

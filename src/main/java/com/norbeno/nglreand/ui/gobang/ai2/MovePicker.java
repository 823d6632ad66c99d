/*
 * Returns a random opening reply for the AI in two early positions and null in all other
 * positions. As black, it answers only when the board holds its centre stone plus one white stone
 * in the 3x3 block around the centre. It then picks from the empty cells of the centre 5x5 block
 * minus its corners, after striking cells placed relative to the white stone. As white, it answers
 * only a lone black stone, with a random empty neighbour. Scans cover AiConfig.boardSize in both
 * dimensions.
 */
package com.norbeno.nglreand.ui.gobang.ai2;

import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.types.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 选择落子的点
 */
public class MovePicker {
    static Cell pick(Player[][] board, Player ai) {
        if (ai == Player.BLACK) {
            int taken = 0;
            int size = AiConfig.boardSize;
            int middle = size / 2;
            Cell playerMove = null;
            for (int x = 0; x < AiConfig.boardSize; x++) {
                for (int y = 0; y < AiConfig.boardSize; y++) {
                    if (board[x][y] != Player.NULL) {
                        taken++;
                        if (board[x][y] == Player.WHITE) {
                            playerMove = new Cell(x, y);
                        }
                    }
                }
            }
            if (taken != 2 || playerMove == null) {
                return null;
            }
            // The centre is size/2 (7 on a 15-wide board) and must hold the AI's black stone.
            if (board[middle][middle] != ai) {
                return null;
            }
            if (playerMove.getRow() > middle + 1
                    || playerMove.getRow() < middle - 1
                    || playerMove.getCol() > middle + 1
                    || playerMove.getCol() < middle - 1) {
                return null;
            }

            List<Cell> coveredPoints = new ArrayList<>();
            for (int i = middle - 2; i <= middle + 2; i++) { //take most of the square
                for (int j = middle - 2; j <= middle + 2; j++) {
                    // The 5x5 block minus its four corners has 21 cells; removing the two occupied
                    // ones leaves 19.
                    if (!(i == middle + 2 && j == middle + 2)
                            && !(i == middle + 2 && j == middle - 2)
                            && !(i == middle - 2 && j == middle + 2)
                            && !(i == middle - 2 && j == middle - 2)) {
                        if (board[i][j] == Player.NULL) {
                            coveredPoints.add(new Cell(i, j));
                        }
                    }
                }
            }

            // A diagonal white stone loses only its mirror through the centre: with middle 7,
            // white at (6,6) strikes (8,8).
            if (playerMove.getRow() != middle && playerMove.getCol() != middle) {
                removePoint(coveredPoints, middle - playerMove.getRow() + middle, middle - playerMove.getCol() + middle);
            }
            // White in the centre row: strike the mirrored column c on the far side, the outer
            // rows of white's own column, and rows middle±1 of c2, the outer column beyond c. With
            // middle 7 and white at (7,8), c is 6 and c2 is 5, striking (5,6), (6,6), (8,6),
            // (9,6), (5,8), (9,8), (6,5) and (8,5).
            if (playerMove.getRow() == middle) {
                int c = middle - playerMove.getCol() + middle;
                removePoint(coveredPoints, middle - 2, c);
                removePoint(coveredPoints, middle - 1, c);
                removePoint(coveredPoints, middle + 1, c);
                removePoint(coveredPoints, middle + 2, c);
                removePoint(coveredPoints, middle - 2, playerMove.getCol());
                removePoint(coveredPoints, middle + 2, playerMove.getCol());
                int c2 = middle - 2;
                if (playerMove.getCol() == middle - 1) {
                    c2 = middle + 2;
                }
                removePoint(coveredPoints, middle - 1, c2);
                removePoint(coveredPoints, middle + 1, c2);
            }
            // This applies the same striking with rows and columns swapped, for a white stone
            // directly above or below the centre.
            if (playerMove.getCol() == middle) {
                int r = middle - playerMove.getRow() + middle;
                removePoint(coveredPoints, r, middle - 2);
                removePoint(coveredPoints, r, middle - 1);
                removePoint(coveredPoints, r, middle + 1);
                removePoint(coveredPoints, r, middle + 2);
                removePoint(coveredPoints, playerMove.getRow(), middle - 2);
                removePoint(coveredPoints, playerMove.getRow(), middle + 2);
                int r2 = middle - 2;
                if (playerMove.getRow() == middle - 1) {
                    r2 = middle + 2;
                }
                removePoint(coveredPoints, r2, middle - 1);
                removePoint(coveredPoints, r2, middle + 1);
            }

            // At most eight of the 19 cells are struck, so the bound passed to nextInt is
            // positive.
            return coveredPoints.get(new Random().nextInt(coveredPoints.size()));
        } else if (ai == Player.WHITE) {
            Cell playerMove = null;
            int taken = 0;
            for (int x = 0; x < AiConfig.boardSize; x++) {
                for (int y = 0; y < AiConfig.boardSize; y++) {
                    if (board[x][y] != Player.NULL) {
                        taken++;
                        if (board[x][y] == Player.BLACK) {
                            playerMove = new Cell(x, y);
                        }
                    }
                }
            }
            // Only a board holding exactly one stone, and that stone black, qualifies.
            if (taken != 1 || playerMove == null) {
                return null;
            }
            List<Cell> coveredPoints = new ArrayList<>();
            for (int i = playerMove.getRow() - 1; i <= playerMove.getRow() + 1; i++) { //take most of the square
                for (int j = playerMove.getCol() - 1; j <= playerMove.getCol() + 1; j++) {
                    // Off-board neighbours are skipped, so a black stone in a corner leaves three
                    // candidates.
                    if (Board.isInBounds(i, j)) {
                        if (board[i][j] == Player.NULL) {
                            coveredPoints.add(new Cell(i, j));
                        }
                    }
                }
            }
            if (coveredPoints.isEmpty()) {
                return null;
            }
            return coveredPoints.get(new Random().nextInt(coveredPoints.size()));
        } else return null;
    }

    /**
     * Matches are removed through List.remove with a fresh Cell, which removes the first element
     * that Cell's equals treats as equal; the loop only finds out whether a match exists.
     */
    private static void removePoint(List<Cell> cells, int r, int c) {
        Cell found = null;
        for (Cell point : cells) {
            if (point.getRow() == r && point.getCol() == c) {
                found = new Cell(r, c);
            }
        }
        if (found != null) {
            cells.remove(found);
        }
    }
}

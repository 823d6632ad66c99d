/*
 * Sorts candidate cells into pattern categories for one player. It reads the BoardScorer's
 * per-direction stone counts for both sides and checks the Board for empty cells around each span.
 * The constructor does all the work: initSets allocates the result sets, every candidate goes
 * through analyze, and removeOverlaps prunes categories. Defensive mode builds only the four,
 * three, two, blocked-four and broken-three sets. Otherwise it also collects open ones and
 * remembers the direction of each opponent three or open two, so that cells where two such lines
 * cross get flagged.
 */
package com.norbeno.nglreand.ui.gobang.ai2;

import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.types.Player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 点表面形势分析
 */
public class ThreatAnalyzer {
    /**
     * These are step vectors for the four line directions, indexed 0 to 3 and used as the last
     * index into the scorer's counts. Direction 0 raises the column, 1 raises row and column, 2
     * raises the row, and 3 raises the row while lowering the column. Walks only step forward
     * along them.
     */
    private static int[] dirX = { 0, 1, 1, 1 };
    private static int[] dirY = { 1, 1, 0, -1 };
    //以下属性为分析后的结果
    private Set<Cell> fourPoints, threePoints, twoPoints, blockedFourPoints, brokenThreePoints,/* 以下是攻击模式存在的结果 */openOnePoints,
            emptyCells, doubleThreePoints, doubleTwoPoints, conflictPoints;
    /**
     * For each cell, these maps hold the last direction index (0 to 3) in which an opponent three
     * or open two was seen. A later hit in a different direction marks the cell as a double or
     * conflict point.
     */
    private Map<Cell, Integer> threeDirections, twoDirections;
    private Board board;
    private List<Cell> candidates;
    /**
     * This must be set before initSets runs, because it decides which result sets exist; in
     * defensive mode the attack-mode sets and maps stay null.
     */
    private boolean defensive = false;
    private Player player;
    private BoardScorer scorer;

    /**
     * All analysis happens inside this constructor, so the sets reflect the board, candidates and
     * counts as they were at construction and do not follow later moves.
     */
    ThreatAnalyzer(Board board, Player player, List<Cell> candidates, BoardScorer scorer, boolean defensive) {
        this.board = board;
        this.candidates = candidates;
        this.scorer = scorer;
        this.player = player;
        this.defensive = defensive;
        initSets();
    }

    /**
     * For each direction, this walks from the cell forward up to four steps and stops at the board
     * edge. Each visited position (row, col) is handled as the last cell of a five-cell span
     * starting at (row - 4*dirX, col - 4*dirY). Every span checked therefore contains the analysed
     * cell, which sits shift steps before the span's end. The two sides' counts at that position
     * choose the category.
     */
    private void analyze(Cell cell) {
        for (int dir = 0; dir < 4; dir++) {
            int row = cell.getRow();
            int col = cell.getCol();
            Player opponent = player.opposite();
            // walk the five cells of the line starting at this cell
            for (int shift = 0; shift < 5; shift++) {
                // A span with four of the player's stones and none of the opponent's makes the
                // cell a four point; three such stones make it a three point.
                if (scorer.getCounts(opponent)[row][col][dir] == 0 && scorer.getCounts(player)[row][col][dir] == 4) {
                    fourPoints.add(cell);
                }
                if (scorer.getCounts(opponent)[row][col][dir] == 0 && scorer.getCounts(player)[row][col][dir] == 3) {
                    threePoints.add(cell);
                }

                // The reverse case, four opponent stones and no player stone, marks a blocked-four
                // point.
                if (scorer.getCounts(opponent)[row][col][dir] == 4 && scorer.getCounts(player)[row][col][dir] == 0) {
                    blockedFourPoints.add(cell);
                }
                //the following code adds to two points
                if (scorer.getCounts(opponent)[row][col][dir] == 0 && scorer.getCounts(player)[row][col][dir] == 2
                        && shift != 0 && shift != 4) {
                    // Shifts 0 and 4 are excluded, so the cell lies strictly inside the span. The
                    // span's first cell (before) and last cell (current) then decide which outside
                    // neighbour must also be empty. For example, along direction 0 with the cell
                    // at (7,5) and shift 2, the span runs from (7,3) to (7,7). If both ends are
                    // empty, an empty (7,8) or (7,2) adds the cell.
                    final int previousX = row - dirX[dir] * 4;
                    final int previousY = col - dirY[dir] * 4;
                    if (Board.isInBounds(previousX, previousY)) {
                        final Player before = board.getCell(previousX, previousY);
                        final Player current = board.getCell(row, col);
                        if (before == Player.NULL && current == Player.NULL) {
                            //add following and preceding vacancy
                            int nextX = row + dirX[dir];
                            int nextY = col + dirY[dir];
                            if (Board.isInBounds(nextX, nextY)
                                    && (board.getCell(nextX, nextY) == Player.NULL)) {
                                twoPoints.add(cell);
                            }
                            int beforeX = previousX - dirX[dir];
                            int beforeY = previousY - dirY[dir];
                            if (Board.isInBounds(beforeX, beforeY)
                                    && (board.getCell(beforeX, beforeY) == Player.NULL)) {
                                twoPoints.add(cell);
                            }
                        }
                        if (before == Player.NULL && current != Player.NULL) {
                            //add following vacancy
                            int nextX = row + dirX[dir];
                            int nextY = col + dirY[dir];
                            if (Board.isInBounds(nextX, nextY)
                                    && (board.getCell(nextX, nextY) == Player.NULL)) {
                                twoPoints.add(cell);
                            }
                        }
                        if (before != Player.NULL && current == Player.NULL) {
                            //add preceding vacancy
                            int beforeX = previousX - dirX[dir];
                            int beforeY = previousY - dirY[dir];
                            if (Board.isInBounds(beforeX, beforeY)
                                    && (board.getCell(beforeX, beforeY) == Player.NULL)) {
                                twoPoints.add(cell);
                            }
                        }
                    }
                }
                //the below lines check for broken three points
                if (scorer.getCounts(opponent)[row][col][dir] == 3 && scorer.getCounts(player)[row][col][dir] == 0) {
                    int previousX = row - dirX[dir] * 4;
                    int previousY = col - dirY[dir] * 4;

                    if (Board.isInBounds(previousX, previousY)) {
                        final Player before = board.getCell(previousX, previousY);
                        final Player current = board.getCell(row, col);
                        // With the first cell taken and the last empty, the cell just inside the
                        // last one must also be taken, and the cell before the span must be empty.
                        // That inner cell lies within the span, so it needs no bounds check.
                        if (before != Player.NULL && current == Player.NULL) {
                            if (board.getCell(row - dirX[dir], col - dirY[dir]) != Player.NULL) {
                                int beforeX = previousX - dirX[dir];
                                int beforeY = previousY - dirY[dir];
                                if (Board.isInBounds(beforeX, beforeY)
                                        && (board.getCell(beforeX, beforeY) == Player.NULL)) {
                                    brokenThreePoints.add(cell);
                                }
                            }
                        }
                        // This is the mirror case: the last cell is taken and the first is empty,
                        // so the span's second cell must be taken and the cell after the span must
                        // be empty.
                        if (current != Player.NULL && before == Player.NULL) {
                            if (board.getCell(previousX + dirX[dir], previousY + dirY[dir]) != Player.NULL) {
                                //add following vacancy
                                int nextX = row + dirX[dir];
                                int nextY = col + dirY[dir];
                                if (Board.isInBounds(nextX, nextY)
                                        && (board.getCell(nextX, nextY) == Player.NULL)) {
                                    brokenThreePoints.add(cell);
                                }
                            }
                        }
                        // With both ends empty, either outside neighbour being empty is enough; a
                        // second add of the same cell changes nothing in the set.
                        if (before == Player.NULL && current == Player.NULL) {
                            //add following and preceding vacancy
                            int nextX = row + dirX[dir];
                            int nextY = col + dirY[dir];
                            if (Board.isInBounds(nextX, nextY)
                                    && (board.getCell(nextX, nextY) == Player.NULL)) {
                                brokenThreePoints.add(cell);
                            }
                            int beforeX = previousX - dirX[dir];
                            int beforeY = previousY - dirY[dir];
                            if (Board.isInBounds(beforeX, beforeY)
                                    && (board.getCell(beforeX, beforeY) == Player.NULL)) {
                                brokenThreePoints.add(cell);
                            }
                        }
                    }
                }
                // Attack-mode tracking is skipped when defensive, because its sets and maps are
                // null then.
                if (!defensive) {
                    // One player stone and no opponent stone marks an open-one point.
                    if (scorer.getCounts(opponent)[row][col][dir] == 0 && scorer.getCounts(player)[row][col][dir] == 1) {
                        openOnePoints.add(cell);
                    }
                    if (scorer.getCounts(opponent)[row][col][dir] == 3 && scorer.getCounts(player)[row][col][dir] == 0) {
                        // An opponent three in a new direction after a three in another direction
                        // marks a double three; after an opponent two in another direction it
                        // marks a conflict point. The map keeps only the current direction. So
                        // directions 0 then 1 flag the cell, but a further span in direction 1
                        // adds nothing new.
                        if (threeDirections.containsKey(cell) && threeDirections.get(cell) != dir) {
                            doubleThreePoints.add(cell);
                        }
                        if (twoDirections.containsKey(cell) && twoDirections.get(cell) != dir) {
                            conflictPoints.add(cell);
                        }
                        threeDirections.put(cell, dir);
                    }
                    // An opponent two with no player stone gets the same inner-cell and open-end
                    // tests as twoPoints. Each passing test compares twoDirections and
                    // threeDirections with the current direction before recording it.
                    if (scorer.getCounts(opponent)[row][col][dir] == 2 && scorer.getCounts(player)[row][col][dir] == 0) {
                        int previousX = row - dirX[dir] * 4;
                        int previousY = col - dirY[dir] * 4;
                        if (shift != 0 && shift != 4 && Board.isInBounds(previousX, previousY)) {
                            final Player before = board.getCell(previousX, previousY);
                            final Player current = board.getCell(row, col);
                            if (before == Player.NULL && current == Player.NULL) {
                                //add following and preceding vacancy
                                int nextX = row + dirX[dir];
                                int nextY = col + dirY[dir];
                                if (Board.isInBounds(nextX, nextY)
                                        && (board.getCell(nextX, nextY) == Player.NULL)) {
                                    if (twoDirections.containsKey(cell) && twoDirections.get(cell) != dir) {
                                        doubleTwoPoints.add(cell);
                                    }
                                    if (threeDirections.containsKey(cell) && threeDirections.get(cell) != dir) {
                                        conflictPoints.add(cell);
                                    }
                                    twoDirections.put(cell, dir);
                                }
                                int beforeX = previousX - dirX[dir];
                                int beforeY = previousY - dirY[dir];
                                if (Board.isInBounds(beforeX, beforeY)
                                        && (board.getCell(beforeX, beforeY) == Player.NULL)) {
                                    if (twoDirections.containsKey(cell) && twoDirections.get(cell) != dir) {
                                        doubleTwoPoints.add(cell);
                                    }
                                    if (threeDirections.containsKey(cell) && threeDirections.get(cell) != dir) {
                                        conflictPoints.add(cell);
                                    }
                                    twoDirections.put(cell, dir);
                                }
                            }
                            if (before == Player.NULL && current != Player.NULL) {
                                //add following vacancy
                                int nextX = row + dirX[dir];
                                int nextY = col + dirY[dir];
                                if (Board.isInBounds(nextX, nextY)
                                        && (board.getCell(nextX, nextY) == Player.NULL)) {
                                    if (twoDirections.containsKey(cell) && twoDirections.get(cell) != dir) {
                                        doubleTwoPoints.add(cell);
                                    }
                                    if (threeDirections.containsKey(cell) && threeDirections.get(cell) != dir) {
                                        conflictPoints.add(cell);
                                    }
                                    twoDirections.put(cell, dir);
                                }
                            }
                            if (before != Player.NULL && current == Player.NULL) {
                                //add preceding vacancy
                                int beforeX = previousX - dirX[dir];
                                int beforeY = previousY - dirY[dir];
                                if (Board.isInBounds(beforeX, beforeY)
                                        && (board.getCell(beforeX, beforeY) == Player.NULL)) {
                                    if (twoDirections.containsKey(cell) && twoDirections.get(cell) != dir) {
                                        doubleTwoPoints.add(cell);
                                    }
                                    if (threeDirections.containsKey(cell) && threeDirections.get(cell) != dir) {
                                        conflictPoints.add(cell);
                                    }
                                    twoDirections.put(cell, dir);
                                }
                            }
                        }
                    }
                }
                // This moves to the next span end; leaving the board ends the direction, so a cell
                // near the edge gets fewer than five spans.
                row += dirX[dir];
                col += dirY[dir];
                if (!Board.isInBounds(row, col)) {
                    break;
                }

            }
        }
    }

    /**
     * Results are allocated first because analyze writes into them. emptyCells starts as a copy of
     * every candidate and is only shrunk afterwards.
     */
    private void initSets() {
        fourPoints = new HashSet<>();
        threePoints = new HashSet<>();
        twoPoints = new HashSet<>();
        blockedFourPoints = new HashSet<>();
        brokenThreePoints = new HashSet<>();
        if (!defensive) {
            openOnePoints = new HashSet<>();
            emptyCells = new HashSet<>(candidates);
            threeDirections = new HashMap<>();
            twoDirections = new HashMap<>();
            doubleThreePoints = new HashSet<>();
            doubleTwoPoints = new HashSet<>();
            conflictPoints = new HashSet<>();
        }
        // Analysis runs here, after the constructor has set defensive and candidates.
        candidates.forEach(this::analyze);
        removeOverlaps();
    }

    /**
     * twoPoints loses cells that are also three points. In attack mode, openOnePoints loses cells
     * in the three, blocked-four, two and broken-three sets. emptyCells loses cells in those same
     * four sets and also in the four and open-one sets. twoPoints is pruned first, but a three
     * point leaves openOnePoints either way because threePoints is removed directly.
     */
    private void removeOverlaps() {
        twoPoints.removeAll(threePoints);
        if (!defensive) {
            openOnePoints.removeAll(threePoints);
            openOnePoints.removeAll(blockedFourPoints);
            openOnePoints.removeAll(twoPoints);
            openOnePoints.removeAll(brokenThreePoints);
            emptyCells.removeAll(fourPoints);
            emptyCells.removeAll(threePoints);
            emptyCells.removeAll(blockedFourPoints);
            emptyCells.removeAll(brokenThreePoints);
            emptyCells.removeAll(twoPoints);
            emptyCells.removeAll(openOnePoints);
        }
    }

    /**
     * This returns null in defensive mode, as do the other attack-only getters: double twos,
     * conflicts, both direction maps, emptyCells and openOnePoints.
     */
    public Set<Cell> getDoubleThreePoints() {
        return doubleThreePoints;
    }

    public Set<Cell> getDoubleTwoPoints() {
        return doubleTwoPoints;
    }

    /**
     * The getters return the live sets without copying, so a caller's changes alter this
     * analyser's results.
     */
    public Set<Cell> getFourPoints() {
        return fourPoints;
    }

    public Set<Cell> getThreePoints() {
        return threePoints;
    }

    public Set<Cell> getConflictPoints() {
        return conflictPoints;
    }

    public Map<Cell, Integer> getThreeDirections() {
        return threeDirections;
    }

    public Set<Cell> getBlockedFourPoints() {
        return blockedFourPoints;
    }

    public Set<Cell> getEmptyCells() {
        return emptyCells;
    }

    public Set<Cell> getBrokenThreePoints() {
        return brokenThreePoints;
    }

    public Set<Cell> getTwoPoints() {
        return twoPoints;
    }

    public Map<Cell, Integer> getTwoDirections() {
        return twoDirections;
    }

    public Set<Cell> getOpenOnePoints() {
        return openOnePoints;
    }
}

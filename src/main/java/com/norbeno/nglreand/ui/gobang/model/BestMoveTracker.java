/*
 * Collects scored moves, keeps every move tied for the highest score, and picks one of those ties
 * at random as the best move.
 */
package com.norbeno.nglreand.ui.gobang.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BestMoveTracker {

    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    Cell bestMove;
    List<Cell> candidates = new ArrayList<>();
    /**
     * Lower scores are ignored and a higher one drops the earlier ties. For example, offers
     * scoring 5, 7, 7 leave two candidates, and each offer picks again among them.
     */
    public void offer(Cell potentialBestMove, int newScore) {
        if(newScore < bestScore) return;
        if(newScore > bestScore) {
            candidates.clear();
            bestScore = newScore;
        }
        candidates.add(potentialBestMove);
        bestMove = candidates.get(new Random().nextInt(candidates.size()));
    }

    int bestScore = Integer.MIN_VALUE;
    public Cell getBestMove() {
        return bestMove;
    }

    public void setDepthLimit(int v) {

    }
}

/*
 * Keeps a running evaluation of a gobang position. Every five-cell window in four directions has a
 * black count and a white count. scanBoard rebuilds the counts from a Board by adding each stone
 * through updateLines. After that, updateLines alone applies each placement or removal. The score
 * stays the sum of evaluatePattern over all windows, seen from the toPlay side.
 */
package com.norbeno.nglreand.ui.gobang.ai2;

import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.types.Player;

/**
 * Scores a gobang board by counting the stones in every five-cell window
 *
 */
class BoardScorer {
	/**
	 * Indexed [row][col][direction]; each entry is the number of black stones in the window that
	 * ends at (row, col) along that direction.
	 */
	private int[][][] blackCounts;
	private int[][][] whiteCounts;
	private int score;

	/**
	 * Four (row, col) steps: horizontal, main diagonal, vertical, and the anti-diagonal where
	 * columns decrease.
	 */
	private static int[] deltaRow = new int[] { 0, 1, 1, 1 };
	private static int[] deltaCol = new int[] { 1, 1, 0, -1 };

	BoardScorer() {
		this.blackCounts = new int[AiConfig.boardSize][AiConfig.boardSize][4];
		this.whiteCounts = new int[AiConfig.boardSize][AiConfig.boardSize][4];
		score = 0;
	}

	/**
	 * A window holding both colours is worth 0 to each side; otherwise 1 to 4 stones of one colour
	 * are worth 4, 20, 40 or 90. For example, black 3 and white 0 gives 40 with BLACK to play and
	 * -40 with WHITE.
	 */
	private int evaluatePattern(int black, int white, Player toPlay) {
		int blackScore = 0;
		int whiteScore = 0;
		if (black == 0) {
			whiteScore = 0;
			if (white == 1)
				whiteScore += 4;
			if (white == 2)
				whiteScore += 20;
			if (white == 3)
				whiteScore += 40;
			if (white == 4)
				whiteScore += 90;
		}

		if (white == 0) {
			blackScore = 0;
			if (black == 1)
				blackScore += 4;
			if (black == 2)
				blackScore += 20;
			if (black == 3)
				blackScore += 40;
			if (black == 4)
				blackScore += 90;
		}

		if (toPlay == Player.BLACK)
			return blackScore - whiteScore;
		else if (toPlay == Player.WHITE)
			return whiteScore - blackScore;
		else
			return 0;
	}

	int getScore() {
		return score;
	}

	/**
	 * Adds each stone as if it were placed on an empty cell. Later updateLines calls must pass
	 * this same toPlay, since the score sums terms signed for that side.
	 */
	void scanBoard(Board b, Player toPlay) {
		score = 0;
		blackCounts = new int[AiConfig.boardSize][AiConfig.boardSize][4];
		whiteCounts = new int[AiConfig.boardSize][AiConfig.boardSize][4];

		for (int row = 0; row < AiConfig.boardSize; row++) {
			for (int col = 0; col < AiConfig.boardSize; col++) {
				Cell point = new Cell(row, col);
				Player color = b.get(point);
				if (color != Player.NULL) {
					updateLines(point, color, Player.NULL, toPlay);
				}
			}
		}
	}

	/**
	 * Places node on point (or clears oldNode from it) and updates the
	 * counts and the score of every window that contains the point.
	 * 
	 * @param point
	 * @param node
	 * @param oldNode
	 * @param toPlay
	 */
	void updateLines(Cell point, Player node,
			Player oldNode, Player toPlay) {

		// The j loop visits the windows ending at point, point+d, ..., point+4d, which are the
		// five windows in direction i that contain point.
		for (int i = 0; i < 4; i++) {
			int row = point.getRow() - deltaRow[i];
			int col = point.getCol() - deltaCol[i];

			for (int j = 0; j < 5; j++) {
				row += deltaRow[i];
				col += deltaCol[i];
				// counts[row][col][i] belongs to the window of five cells ending at (row, col)
				if (Board.isInBounds((row - 4 * deltaRow[i]),
						(col - 4 * deltaCol[i]))) {
					// A window counts only if both its ends are on the board; for example, at
					// (0,0) horizontally only the window ending at (0,4) passes.
					if (Board.isInBounds(row, col)) {
						if (oldNode == Player.NULL) {
							// The window's old value comes off before its count changes and the
							// new value goes on after, so the score moves by the window's change.
							// For example, black going from 3 to 4 adds 90 - 40 = 50 for BLACK to
							// play.
							score -= evaluatePattern(blackCounts[row][col][i],
									whiteCounts[row][col][i], toPlay);

							if (node == Player.BLACK)
								blackCounts[row][col][i] += 1;
							if (node == Player.WHITE)
								whiteCounts[row][col][i] += 1;
							score += evaluatePattern(blackCounts[row][col][i],
									whiteCounts[row][col][i], toPlay);
						}
						if (oldNode != Player.NULL) {
							score -= evaluatePattern(blackCounts[row][col][i],
									whiteCounts[row][col][i], toPlay);

							// To clear a cell, pass node as NULL and oldNode as the colour that
							// was there; that colour's count drops by one.
							if (node == Player.NULL) {
								if (oldNode == Player.BLACK)
									blackCounts[row][col][i] -= 1;
								if (oldNode == Player.WHITE)
									whiteCounts[row][col][i] -= 1;
							}
							score += evaluatePattern(blackCounts[row][col][i],
									whiteCounts[row][col][i], toPlay);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the live arrays, so caller changes affect later scoring; any other colour gives
	 * null.
	 */
	int[][][] getCounts(Player color) {
		if (color == Player.BLACK)
			return blackCounts;
		else if (color == Player.WHITE)
			return whiteCounts;
		else
			return null;
	}
}

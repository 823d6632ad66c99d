/*
 * Finds a winner by testing each stone as the first of five in a row. Only the four forward
 * directions are needed, since every line of five has an end from which one of them runs along it.
 */
package com.norbeno.nglreand.ui.gobang.rules;

import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.ai2.AiConfig;
import com.norbeno.nglreand.ui.gobang.types.Player;

/**
 * Checks whether a position is won or lost
 */


public class WinChecker {
	/**
	 * Eight (row, col) steps; indices 4 to 7 reverse indices 0 to 3.
	 */
	private static int[] deltaX = new int[] { 0, 1, 1, 1, 0, -1, -1, -1 };
	private static int[] deltaY = new int[] { 1, 1, 0, -1, -1, -1, 0, 1 };
	
	/**
	 * Find the winner on a live game
	 *
	 */
	public static Player findWinner(Player[][] pos) {
		for(int row = 0; row < AiConfig.boardSize; row++) {
			for(int col = 0; col < AiConfig.boardSize; col++) {
				Cell point = new Cell(row, col);
				Player node = pos[row][col];
				if(pos[row][col] == Player.NULL) continue;
				for(int i = 0; i < 4; i++) {
					if(hasRun(node, point, i, 0, 4, pos))
						return node;
				}
			}
		}
		
		return null;
	}

	private static boolean inBounds(int row, int col) {
		return row >= 0 && row < AiConfig.boardSize && col >= 0 && col < AiConfig.boardSize;
	}

	/**
	 * Checks every cell from offset minLength to maxLength inclusive, so the range 0 to 4 covers
	 * five cells. Any cell that is off the board or of another colour fails the check.
	 */
	public static boolean hasRun(Player color, Cell start, int direction,
			int minLength, int maxLength, Player[][] pos) {

		int x = start.getRow() + minLength * deltaX[direction];
		int y = start.getCol() + minLength * deltaY[direction];
		for (int i = minLength; i <= maxLength; i++) {
			if (!inBounds(x, y)) {
				return false;
			} else if (pos[x][y] != color) {
				return false;
			}
			x += deltaX[direction];
			y += deltaY[direction];
		}
		return true;
	}
}

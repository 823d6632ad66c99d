/*
 * Keeps the position the AI reasons about in static state and asks the search engine for its next
 * move. initBoard must run before placeStone, clearCell or findBestMove, because it allocates the
 * grid and sets the shared board size only while no grid exists; later calls just wipe every cell.
 * placeStone records a stone and makes the opposite colour the side to search for. reset drops the
 * grid, so the next initBoard allocates a fresh one.
 */
package com.norbeno.nglreand.ui.gobang.ai;

import android.graphics.Point;

import com.norbeno.nglreand.ui.gobang.ai2.AiConfig;
import com.norbeno.nglreand.ui.gobang.engine.GobangAi;
import com.norbeno.nglreand.ui.gobang.model.Cell;
import com.norbeno.nglreand.ui.gobang.rules.WinChecker;
import com.norbeno.nglreand.ui.gobang.types.Difficulty;
import com.norbeno.nglreand.ui.gobang.types.Player;

/**
 * ai
 */
public class AiBoard {
    //存储棋盘的变量
    private static Player[][] grid;
    //棋手黑白
    private static Player currentPlayer = Player.BLACK;

    public static Point findBestMove() {
        Player winner = WinChecker.findWinner(grid);
        //有赢家了，就不搜索了
        if (winner != null) {
            // A finished game yields null instead of a move.
            return null;
        }
        //ai思考了
        Difficulty difficulty = Difficulty.EASY;
        // Difficulty is fixed at EASY, and the Cell's row and column become the Point's x and y,
        // the same axes that placeStone indexes.
        Cell bestMove = new GobangAi(grid, difficulty).search(currentPlayer).getBestMove();
        return new Point(bestMove.getRow(), bestMove.getCol());
    }

    public static void initBoard(int width, int height) {
        //生成棋盘
        if (grid == null) {
            //棋盘的大小
            AiConfig.boardSize = width;
            //生成 width x height 个点的盘面
            grid = new Player[width][height];
        }
        //清除上一局的格子
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                grid[i][j] = Player.NULL;
            }
        }
    }

    public static void clearCell(Point point){
        if(point == null)return;
        grid[point.x][point.y] = Player.NULL;
    }

    public static void placeStone(Point point, boolean isBlack) {
        if (point == null) {
            return;
        }
        if (point.x < 0 || point.y < 0) {
            return;
        }
        // The side to move next, which the AI plays, is the other colour.
        currentPlayer = isBlack ? Player.WHITE : Player.BLACK;
        if (isBlack) {
            grid[point.x][point.y] = Player.BLACK;
        } else {
            grid[point.x][point.y] = Player.WHITE;
        }
    }

    public static void reset() {
        grid = null;
    }
}

/*
 * Finds five in a row among one colour's stones by trying each stone as the origin in four
 * directions. The winning five is stored in the static winLine, which ChessBoardView reads for
 * blinking and clears on reset.
 */
package com.norbeno.nglreand.ui.gobang.view2;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class FiveInRowChecker {
    /**
     * Shared by all instances. It is replaced by a fresh list on each win, so it changes only when
     * checkLine finds five.
     */
    public static List<Point> winLine = new ArrayList<>();

    /**
     * Counts the origin plus up to four consecutive stones each way along dir, stopping at the
     * first gap: 0 is the row, 1 the column, and 2 and 3 the diagonals. Because each side stops at
     * four, the end stone of any run of five or more counts exactly 5. For stones at x=3..7 on row
     * 5, checking from (3,5) with dir 0 finds none west and 4, 5, 6, 7 east, for a total of 5. An
     * unknown dir counts 1.
     */
    private boolean checkLine(int x, int y, List<Point> points, int dir) {
        List<Point> tempWinLine = new ArrayList<>();
        int tempCount = 1;
        for (int i = 1; i < 5; i++) {
            Point newPoint = null;
            switch (dir) {
                case 0:
                    newPoint = new Point(x - i, y);
                    break;
                case 1:
                    newPoint = new Point(x, y - i);
                    break;
                case 2:
                    newPoint = new Point(x - i, y + i);
                    break;
                case 3:
                    newPoint = new Point(x + i, y + i);
                    break;
            }
            if (null != newPoint) {
                if (points.contains(newPoint)) {
                    tempCount++;
                    tempWinLine.add(new Point(newPoint.x, newPoint.y));
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (int i = 1; i < 5; i++) {
            Point newPoint = null;
            switch (dir) {
                case 0:
                    newPoint = new Point(x + i, y);
                    break;
                case 1:
                    newPoint = new Point(x, y + i);
                    break;
                case 2:
                    newPoint = new Point(x + i, y - i);
                    break;
                case 3:
                    newPoint = new Point(x - i, y - i);
                break;
            }
            if (null != newPoint) {
                if (points.contains(newPoint)) {
                    tempCount++;
                    tempWinLine.add(new Point(newPoint.x, newPoint.y));
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        // On success, winLine holds the four stones found plus the origin.
        if (tempCount == 5) {
            winLine = tempWinLine;
            winLine.add(new Point(x, y));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true at the first stone and direction that completes a line, and false for an empty
     * list.
     */
    public boolean checkWin(List<Point> points) {
        for (Point stone:points) {
            int x = stone.x;  //x坐标
            int y = stone.y; // y坐标

            // 每一个循环都向周边找子，看是否有五子的情况
            // 从东边和西边找子，看是否有5个子的情况
            if (checkLine(x,y,points,0)) {
                return true;
            }

            // 从南边和北边找子，看是否有5个子的情况
            if (checkLine(x,y,points,1)) {
                return true;
            }

            // 从东南往西北找子，看是否有 5 个子的情况
            if (checkLine(x,y,points,3)) {
                return true;
            }
            // 从东北往西南找子，看是否有 5 个子的情况
            if (checkLine(x,y,points,2)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Draws a small 3x3 preview of a gesture, where each of the nine cells is a circle outlined in
 * grey, or filled in blue once selected. setIndicator marks the cells whose index matches cells
 * from a LockPatternView, and reset clears all marks. Geometry is computed once at construction,
 * while the width is still zero. It is computed again in onMeasure from the measured size, which
 * must be square.
 */
package com.norbeno.frameworklib.widget.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resource.ColorRes;

import java.util.List;

public class LockPatternIndicator extends View {

    // 边距
    private int padding = 2;
    // 每个格子的半径
    private int radius;
    // 每个格子的宽度
    private int cellWidth;
    // 宽高
    private int width;
    private int height;
    // 画笔
    private Paint normalPaint;
    private Paint selectedPaint;
    // 格子
    private Cell[][] cells = new Cell[3][3];

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndicator();
    }

    /**
     * Cells with state 0 are drawn as grey outlines and state 1 as filled blue circles; any other
     * state draws nothing.
     */
    private void drawCells(Canvas canvas) {
        for (int j = 0; j < cells.length; j++) {
            for (int i = 0; i < cells[j].length; i++) {
                if (cells[j][i].getState() == 0) {
                    canvas.drawCircle(cells[j][i].getX(), cells[j][i].getY(), radius, normalPaint);
                } else if (cells[j][i].getState() == 1) {
                    canvas.drawCircle(cells[j][i].getX(), cells[j][i].getY(), radius, selectedPaint);
                }
            }
        }
    }

    /** 初始化 */
    private void initIndicator() {

        // Sizes come first because initCells reads radius and cellWidth. Width is still 0 here, so
        // the resulting positions are placeholders until onMeasure recomputes them.
        computeSizes();

        initPaints();

        initCells();
    }

    /** 初始化格子 */
    private void initCells() {

        // Spacing between centres is one and a half cell widths minus the radius. With width 100:
        // radius = 96/4/2 = 12, cellWidth = 96/3 = 32, step = 48 - 12 = 36. Centres then sit at
        // 14, 50 and 86, and the last circle ends at 98, leaving the 2 px padding.
        int cellWidthAndSpace = cellWidth + cellWidth / 2;
        int step = cellWidthAndSpace - radius;

        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 3; i++) {
                // Indices run 1 to 9 row by row (j*3 + i + 1); setIndicator matches on these.
                cells[j][i] =
                    new Cell(i * step + radius + padding, j * step + radius + padding,
                        j * 3 + i + 1);
            }
        }
    }

    /** 设置Indicator展示状态 */
    public void setIndicator(List<LockPatternView.Cell> cellList) {

        // Only sets cells to selected, never back to normal, so call reset before showing a
        // different pattern. Each selected cell is compared against all nine cells.
        for (LockPatternView.Cell cell : cellList) {
            for (int j = 0; j < cells.length; j++) {
                for (int i = 0; i < cells[j].length; i++) {
                    if (cell.getIndex() == cells[j][i].getIndex()) {
                        // 如果选中的话，改变状态
                        cells[j][i].setState(1);
                    }
                }
            }
        }
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate();
    }

    /** 初始化画笔 */
    private void initPaints() {

        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(ColorRes.grey_b2b2b2));
        normalPaint.setStrokeWidth(3);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(ColorRes.blue_01aaee));
        selectedPaint.setStrokeWidth(3);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
    }

    /** 计算尺寸 */
    private void computeSizes() {

        // Radius is an eighth of the inner width, using integer division, so an inner width of 96
        // gives 12.
        radius = (width - 2 * padding) / 4 / 2;
        cellWidth = (width - 2 * padding) / 3;
    }

    /** 重置Cell坐标 */
    private void updateCellPositions() {
        // Uses the same spacing as initCells but moves the existing cells, so their selection
        // state survives a re-measure.
        int cellWidthAndSpace = cellWidth + cellWidth / 2;
        int step = cellWidthAndSpace - radius;

        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 3; i++) {

                cells[j][i].setX(i * step + radius + padding);
                cells[j][i].setY(j * step + radius + padding);
            }
        }
    }

    /** 重置 Cell */
    public void reset() {

        for (int j = 0; j < cells.length; j++) {
            for (int i = 0; i < cells[j].length; i++) {
                cells[j][i].setState(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Non-square sizes throw, since the layout math derives both axes from the width alone.
        if (width != height) {
            throw new IllegalArgumentException("the width must be equals height");
        }

        computeSizes();
        updateCellPositions();
        invalidate();
    }

    public class Cell {

        private int index;
        private int x;
        private int y;
        /**
         * 0 means normal and 1 means selected, as read by drawCells.
         */
        private int state = 0;

        public Cell(int x, int y, int index) {
            this.x = x;
            this.y = y;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getX() {
            return x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getY() {
            return y;
        }
    }

}

/*
 * Draws a three-by-three grid of circles and turns one touch gesture into an ordered list of
 * cells. onSizeChanged sizes the grid from the smaller side. onTouchEvent adds each newly touched
 * circle and, on lift or cancel, gives a copy of the list to the OnPatternListener. onDraw fills
 * and links the chosen circles in blue, or red in ERROR mode, with a line to the finger while
 * drawing. Callers change the mode with setPattern and clear at once or after a delay.
 */
package com.norbeno.frameworklib.widget.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resource.ColorRes;

import com.norbeno.frameworklib.widget.pattern.PatternUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势图案
 */
public class LockPatternView extends View {

    // 格子，序号按行 1..9，与 LockPatternIndicator 一致
    private Cell[] cells = new Cell[9];
    // 已连接的格子
    private List<Cell> pattern = new ArrayList<>();
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener listener;
    // 每个格子的边长与圆的半径
    private float cellSize;
    private float radius;
    // 手指位置
    private float touchX;
    private float touchY;
    private boolean drawing;
    private Paint normalPaint;
    private Paint selectedPaint;

    /**
     * delayClearPattern posts this runnable, and clearPattern removes it first, so at most one
     * delayed clear is pending and a manual clear cancels it.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Cell(i + 1);
        }
        normalPaint = new Paint();
        normalPaint.setColor(getResources().getColor(ColorRes.grey_b2b2b2));
        normalPaint.setStrokeWidth(3);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setStrokeWidth(6);
        selectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is a square of the smaller side, anchored at the top left: a 900 by 1200 view
        // gets 300 px cells with circles of radius 100.
        cellSize = Math.min(w, h) / 3f;
        radius = cellSize / 3;
    }

    private float centerX(Cell cell) {
        // Column is (index-1) % 3 and row is (index-1) / 3. For example, index 6 is column 2 and
        // row 1, with its centre at (750, 450) when cells are 300 px.
        return ((cell.getIndex() - 1) % 3 + 0.5f) * cellSize;
    }

    private float centerY(Cell cell) {
        return ((cell.getIndex() - 1) / 3 + 0.5f) * cellSize;
    }

    /** 手指经过未连接的格子时把它加入图案 */
    private void selectCellAt(float x, float y) {
        for (Cell cell : cells) {
            // Each touch event adds at most one cell, the first not-yet-chosen one in index order
            // that PatternUtils.isInCircle accepts, so no cell appears twice.
            if (!pattern.contains(cell)
                && PatternUtils.isInCircle(x, y, radius, centerX(cell), centerY(cell), 0)) {
                pattern.add(cell);
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 开始新的绘制，清除上一次的图案
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                drawing = true;
                selectCellAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    selectCellAt(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    // Lifting without having touched a circle reports nothing. The listener gets a
                    // copy, so its list is unaffected when this view clears.
                    if (listener != null && !pattern.isEmpty()) {
                        listener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                break;
            default:
                break;
        }
        // The view redraws on every event so the trailing line follows the finger, and returning
        // true keeps the rest of the gesture coming here.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The selected colour is chosen on each draw, which is why setPattern only has to change
        // displayMode and invalidate.
        int color = displayMode == DisplayMode.ERROR ? ColorRes.red_f4333c : ColorRes.blue_01aaee;
        selectedPaint.setColor(getResources().getColor(color));
        for (Cell cell : cells) {
            canvas.drawCircle(centerX(cell), centerY(cell), radius, normalPaint);
        }
        selectedPaint.setStyle(Paint.Style.FILL);
        // Each chosen cell gets a dot a third of the radius across. From the second cell on, a
        // line also runs back to the previous cell, in the order the cells were chosen.
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            canvas.drawCircle(centerX(cell), centerY(cell), radius / 3, selectedPaint);
            if (i > 0) {
                Cell last = pattern.get(i - 1);
                canvas.drawLine(centerX(last), centerY(last), centerX(cell), centerY(cell), selectedPaint);
            }
        }
        // 绘制中从最后一个格子连到手指
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, selectedPaint);
        }
    }

    /** 按显示模式重绘当前图案 */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    /** 清除图案 */
    public void clearPattern() {
        removeCallbacks(clearRunnable);
        pattern.clear();
        // Clearing also returns to DEFAULT mode, so a pattern drawn after an error shows in blue.
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    /** 延时清除图案 */
    public void delayClearPattern(long delay) {
        removeCallbacks(clearRunnable);
        postDelayed(clearRunnable, delay);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public static class Cell {

        private int index;

        public Cell(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnPatternListener {

        void onPatternDetected(List<Cell> pattern);

        void onPatternCleared();
    }
}

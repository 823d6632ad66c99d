/*
 * Draws a box-pushing board and turns taps into moves. A BoxBoard loaded for the activity's level
 * supplies a character grid, which drawBoard maps cell by cell to BoxBitmaps images. boardRect
 * tracks the player's cell on screen, and each tap is compared with its centre to pick a move.
 * Once the board reports solved, onDraw asks the activity to show the result. Both constructors
 * cast the context, so the view must sit in a BoxGameActivity.
 */
package com.norbeno.nglreand.ui.box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ToastUtil;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.box.activity.BoxGameActivity;

import java.io.IOException;

public class GameView extends View {

    private BoxGameActivity activity;
    private int levelNumber;
    private BoxBoard board;
    /**
     * Cell size in pixels. Both values come from the view width, so the board fills a
     * width-by-width square.
     */
    private float cellWidth, cellHeight;
    private int offsetX = 0;
    private int offsetY = 0;
    private Rect boardRect = new Rect();
    private Rect exitRect = new Rect();
    private Direction direction;

    public GameView(Context context) {
        super(context);
        init((BoxGameActivity) context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init((BoxGameActivity) context);
    }

    private void loadLevel(int levelNumber) {
        this.levelNumber = levelNumber;

        try {
            board = new BoxBoard(getResources(), this.levelNumber);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recomputes cell sizes for the new board, since its row and column counts can differ from
        // the previous level's.
        cellWidth = getWidth() / board.getCols();
        cellHeight = getWidth() / board.getRows();

        setCellRect(board.getPlayer(), cellHeight, cellWidth);

        invalidate();
    }

    private void onLevelSolved(Canvas canvas) {
        if (activity != null) {
            activity.showResult();
        }
    }

    private void init(BoxGameActivity activity) {
        this.activity = activity;
        levelNumber = activity.getLevel();
        setFocusable(true);
        setFocusableInTouchMode(true);
        try {
            board = new BoxBoard(getResources(), levelNumber);
        } catch (IOException e) {
            ToastUtil.show(getContext().getResources().getString(R.string.label_box_read_error));
            activity.finish();
        }
    }

    private void setCellRect(Position player, float cellHeight, float cellWidth) {
        // Example: with cellWidth 60, cellHeight 60, offsetY 100 and the player at row 2, column
        // 3, the rect runs from (180, 220) to (240, 280).
        int left = (int) (offsetX + (player.col * cellWidth));
        int top = (int) (offsetY + (player.row * cellHeight));
        boardRect.set(left, top,
                (int) (left + cellWidth),
                (int) (top + cellHeight));
    }

    /**
     * Whether the column lies strictly between the leftmost and rightmost wall of the row.
     */
    private boolean isInsideWalls(StringBuffer cells, int col) {
        // Starting left at MAX_VALUE and right at 0 makes a row without any 'W' return false.
        // Example: in "W  W", column 1 gives left 0 and right 3, so the result is true.
        int left = Integer.MAX_VALUE;
        int right = 0;

        for (int i = 0; i < cells.length(); i++) {
            if (cells.charAt(i) == 'W') {
                if (left > i)
                    left = i;
                if (right < i)
                    right = i;
            }
        }
        return col > left && col < right;
    }

    private void drawBoard(Canvas canvas) {
        RectF cellRect = new RectF();

        for (int y = 0; y < board.getRows(); y++) {
            for (int x = 0; x < board.getCols(); x++) {
                Bitmap bitmap = null;
                float left = offsetX + (x * cellWidth);
                float top = offsetY + (y * cellHeight);
                // The right and bottom edges are pulled in half a pixel and truncated to whole
                // pixels, so each image ends just before the next cell's edge.
                cellRect.set(left, top,
                        (int) (left + cellWidth - 0.5),
                        (int) (top + cellHeight - 0.5));
                // Target cells get the flag first, so any box or man drawn afterwards on the same
                // cell sits on top of it.
                if (board.isTarget(y, x)) {
                    canvas.drawBitmap(BoxBitmaps.getFlagBitmap(), null, cellRect, null);
                }
                StringBuffer[] grid = board.getGrid();
                switch (grid[y].charAt(x)) {
                    case 'R':
                        canvas.drawBitmap(BoxBitmaps.getFlagBitmap(), null, cellRect, null);
                        bitmap = getManBitmap();
                        break;
                    case ' ':
                        // Empty cells get the floor image only between the row's outer walls;
                        // outside them nothing is drawn.
                        if (isInsideWalls(grid[y], x))
                            bitmap = BoxBitmaps.getWallNothingBitmap();
                        break;
                    case 'B':
                        bitmap = BoxBitmaps.getBoxBitmap();
                        break;
                    case 'X':
                        canvas.drawBitmap(BoxBitmaps.getFlagBitmap(), null, cellRect, null);
                        bitmap = BoxBitmaps.getBoxBitmap();
                        break;
                    case 'W':
                        bitmap = BoxBitmaps.getWallBitmap();
                        break;
                    case 'F':
                        bitmap = BoxBitmaps.getFlagBitmap();
                        break;
                    case 'M':
                        bitmap = getManBitmap();
                    default:
                        break;
                }
                if (bitmap == null) continue;
                canvas.drawBitmap(bitmap, null, cellRect, null);
            }
        }
    }

    /**
     * Maps the stored direction to BoxBitmaps.getManBitmap codes: BOTTOM 3, RIGHT 2, TOP 1, and
     * LEFT, or no direction yet, 0.
     */
    private Bitmap getManBitmap() {
        int orient = 0;
        if (direction == Direction.BOTTOM) {
            orient = 3;
        } else if (direction == Direction.RIGHT) {
            orient = 2;
        } else if (direction == Direction.TOP) {
            orient = 1;
        }
        return BoxBitmaps.getManBitmap(orient);
    }

    public Direction getDirection(int x, int y) {
        Direction direction = null;
        int centerx = (boardRect.left + boardRect.right) / 2;
        int centery = (boardRect.top + boardRect.bottom) / 2;
        x = x - centerx;
        y = y - centery;
        // The larger offset from the centre wins, and a tie goes vertical. Example: centre (100,
        // 200) and touch (150, 210) give 50 against 10, so the move is RIGHT.
        if (Math.abs(x) > Math.abs(y)) {
            direction = x > 0 ? Direction.RIGHT : Direction.LEFT;
        } else {
            direction = y > 0 ? Direction.BOTTOM : Direction.TOP;
        }
        this.direction = direction;
        return this.direction;
    }

    public void nextLevel() {
        // Level numbers run from 1 up to LevelList.levels.size(); at the last one a toast is shown
        // instead.
        if (levelNumber < LevelList.levels.size()) {
            loadLevel(levelNumber + 1);
        } else {
            ToastUtil.show(getContext().getResources().getString(R.string.no_more_levels));
        }
    }

    public void previousLevel() {
        if (levelNumber > 1) {
            loadLevel(levelNumber - 1);
        } else {
            ToastUtil.show(getContext().getResources().getString(R.string.already_first_level));
        }
    }

    public void reloadLevel() {
        loadLevel(levelNumber);
    }

    public void undo() {
        // Redraws and moves boardRect only when the board reports that a step was undone.
        if (board.undo()) {
            invalidate();
            setCellRect(board.getPlayer(), cellHeight, cellWidth);
        }
    }

    public int getGameLevel() {
        return levelNumber;
    }

    public Direction getOrientation() {
        return direction;
    }

    public enum Direction {
        LEFT, RIGHT, TOP, BOTTOM
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBoard(canvas);
        // Solved is checked on every draw, so showResult is called each time the view redraws
        // while the board stays solved.
        if (board.isSolved()) {
            onLevelSolved(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cellWidth = (float) w / (float) board.getCols();
        // Height also divides the width, keeping the board square, and offsetY then centres it;
        // e.g. w 1080 and h 1920 give offsetY 420.
        cellHeight = (float) w / (float) board.getRows();

        offsetY = (h - w) / 2;

        setCellRect(board.getPlayer(), cellHeight, cellWidth);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A tap on a solved board asks the activity for the next level instead of moving the
            // player.
            if (board.isSolved()) {
                activity.loadNextLevel(false);
                return true;
            }
            int x = (int) event.getX();
            int y = (int) event.getY();
            Direction direction = getDirection(x, y);
            if (direction == Direction.LEFT)
                board.moveLeft();
            else if (direction == Direction.TOP)
                board.moveUp();
            else if (direction == Direction.RIGHT)
                board.moveRight();
            else if (direction == Direction.BOTTOM)
                board.moveDown();

            // Updated after the move, so the next tap is measured from the player's new cell.
            setCellRect(board.getPlayer(), cellHeight, cellWidth);

            if (exitRect.contains(x, y)) {
                BoxSound.toggleEnabled();
            }
            invalidate();
            // Checked after the move, so the clear sound plays on the tap that solves the board,
            // if sound is on.
            if (board.isSolved() && BoxSound.isEnabled()) {
                BoxSound.playClear(activity.getAssets());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

}

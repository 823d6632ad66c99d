/*
 * Puzzle surface where the pieces of a PieceShape, built per level by ShapeFactory, are drawn as
 * paths with an XOR paint, so overlapping areas cancel out. A touch picks the path under the
 * finger and drags it. On release the path snaps to the nearest cell, or the drag is undone if the
 * path left the board, and the following draw checks for completion through the listener.
 * startAutoMove animates one misplaced piece to its place as a hint. setLevel passes cellSize,
 * which stays zero until the first layout has triggered onInit.
 */
package com.norbeno.nglreand.ui.xfer.play.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norbeno.nglreand.ui.xfer.play.shape.PieceShape;
import com.norbeno.nglreand.ui.xfer.play.shape.ShapeFactory;

import java.util.ArrayList;
import java.util.List;

public class XferView extends GridBaseView implements View.OnTouchListener {
    private int curLevel = 0;
    private Paint paint;
    private XferViewListener listener;

    private PieceShape shape;
    /**
     * Reused for every hit test rather than allocated per touch.
     */
    private Region region = new Region();
    private Path selectedPath;
    /**
     * Set on release so checkComplete runs in the draw that shows the snapped piece, not inside
     * the touch handler.
     */
    private boolean pendingReset = false;
    private int lastX = 0;
    private int lastY = 0;
    private int dx = 0;
    private int dy = 0;
    /**
     * Sums the moves of the current drag so a release off the board can undo the whole drag.
     */
    private int totalDx = 0;
    private int totalDy = 0;
    /**
     * Full offset the hint animation must apply to the selected path.
     */
    private float targetDx = 0;
    private float targetDy = 0;
    /**
     * Part of the target already applied, so each frame offsets the path only by the new
     * difference.
     */
    private int animatedX = 0;
    private int animatedY = 0;

    public XferView(Context context) {
        this(context, null);
    }

    public XferView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        paint.setColor(Color.BLACK);
        setOnTouchListener(this);
    }

    @Override
    protected void onGridReady() {
        if (listener != null) {
            listener.onInit();
        }
    }

    private Path findPathAt(int x, int y) {
        if (shape != null) {
            ArrayList<Path> paths = shape.getPaths();
            // Searching from the last path down means the last added piece wins where pieces
            // overlap.
            for (int i = paths.size() - 1; i >= 0; i--) {
                Path path = paths.get(i);
                RectF bound = new RectF();
                path.computeBounds(bound, true);
                // Region.setPath needs a clip region; the path's own bounds, truncated to int,
                // serve as that clip.
                region.setPath(path, new Region((int) bound.left, (int) bound.top, (int) bound
                        .right, (int) bound.bottom));
                if (region.contains(x, y)) {
                    return path;
                }
            }
        }
        return null;
    }

    /**
     * Returns the bounds only when they lie within 0 to width on both axes, as the view is treated
     * as square; with width 360, a left of -2 or a bottom of 365 gives null.
     */
    private RectF getBoundsIfInside(Path path) {
        int midX = width / 2;
        int midY = width / 2;
        RectF bound = new RectF();
        path.computeBounds(bound, true);
        if (bound.left < midX - width / 2) {
            return null;
        }
        if (bound.right > midX + width / 2) {
            return null;
        }
        if (bound.top < midY - width / 2) {
            return null;
        }
        if (bound.bottom > midY + width / 2) {
            return null;
        }
        return bound;
    }

    /**
     * Only updates the level number; the current shape is kept.
     */
    public void setCurLevel(int level) {
        this.curLevel = level;
    }

    /**
     * Replaces the shape whatever its state; initiate picks reposition with the division count,
     * otherwise rebuild.
     */
    public void setLevel(int level, boolean initiate) {
        this.curLevel = level;
        this.shape = ShapeFactory.createShape(level, cellSize);
        if (initiate) {
            this.shape.reposition(divisions);
        } else {
            this.shape.rebuild();
        }
        invalidate();
    }

    public void checkComplete() {
        if (shape != null && shape.matchesBounds()) {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Picks the first piece whose offset from piece 0 differs from the target layout. If piece 0
     * is at left 20 and piece 2 at 100, while their targets are 40 and 80, the offsets 80 and 40
     * give targetDx -40. Returns false when all relative offsets already match. Needs a shape with
     * at least one piece.
     */
    public boolean startAutoMove() {
        List<RectF> bounds = shape.computeBounds();
        List<RectF> targetBounds = shape.getBounds();
        selectedPath = null;
        RectF bound0 = bounds.get(0);
        RectF targetBound0 = targetBounds.get(0);
        // find the first piece whose offset to the first piece differs from the target layout
        for (int i = 1; i < bounds.size(); i++) {
            RectF bound = bounds.get(i);
            RectF targetBound = targetBounds.get(i);
            float offsetX = bound.left - bound0.left;
            float targetOffsetX = targetBound.left - targetBound0.left;
            float offsetY = bound.top - bound0.top;
            float targetOffsetY = targetBound.top - targetBound0.top;
            if (offsetX != targetOffsetX || offsetY != targetOffsetY) {
                targetDx = targetOffsetX - offsetX;
                targetDy = targetOffsetY - offsetY;
                selectedPath = shape.getPaths().get(i);
                break;
            }
        }
        if (selectedPath == null) {
            return false;
        }

        animatedX = 0;
        animatedY = 0;
        // Counts 0 to 50 over 500 ms; at count 25 with targetDx -40, dx is -20.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 50);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int counter = (Integer) valueAnimator.getAnimatedValue();
                dx = (int) ((targetDx * counter) / 50f);
                dy = (int) ((targetDy * counter) / 50f);
                selectedPath.offset(dx - animatedX, dy - animatedY);
                animatedX = dx;
                animatedY = dy;
                invalidate();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Completion is checked once the piece has arrived.
                checkComplete();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();

        return true;
    }

    public int getCurLevel() {
        return this.curLevel;
    }

    public PieceShape getShape() {
        return this.shape;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shape == null) {
            return;
        }
        // An offscreen layer makes XOR act only between the pieces, so areas covered by two pieces
        // turn transparent before the layer is composited.
        canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        ArrayList<Path> paths = shape.getPaths();
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        canvas.restore();
        // Runs after a release, once the snapped position has been drawn.
        if (pendingReset) {
            pendingReset = false;
            checkComplete();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when no piece is hit means this view does not get the rest of
                // that gesture.
                selectedPath = findPathAt(x, y);
                if (selectedPath == null) {
                    return false;
                }
                lastX = x;
                lastY = y;
                totalDx = 0;
                totalDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move offsets the path by the change since the previous event, not since the
                // touch began.
                dx = x - lastX;
                dy = y - lastY;
                lastX = x;
                lastY = y;
                totalDx += dx;
                totalDy += dy;
                selectedPath.offset(dx, dy);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger going down or up neither ends nor snaps the drag.
                break;
            default:
                // Covers up, cancel and any other action ending the drag.
                pendingReset = true;
                // snap to the nearest grid cell, or undo the drag when outside the board
                RectF bound = getBoundsIfInside(selectedPath);
                if (bound != null) {
                    // Rounds the left and top edges to the nearest cell multiple; with cellSize 20
                    // and left 47, (47 + 10) / 20 * 20 = 40, so dx is -7.
                    dx = ((int) bound.left + (cellSize / 2)) / cellSize * cellSize - (int) bound
                            .left;
                    dy = ((int) bound.top + (cellSize / 2)) / cellSize * cellSize - (int) bound.top;
                } else {
                    dx = -totalDx;
                    dy = -totalDy;
                }
                selectedPath.offset(dx, dy);
                invalidate();

                // The release callback fires only on level zero.
                if (curLevel == 0 && listener != null) {
                    listener.onRelease();
                }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setListener(XferViewListener listener) {
        this.listener = listener;
    }
}

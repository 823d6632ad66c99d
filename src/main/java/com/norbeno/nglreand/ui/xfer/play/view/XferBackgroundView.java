/*
 * Draws the fixed board behind the puzzle: an outline circle spanning the view's width and a
 * lattice of one-pixel dots at the grid corners, keeping only those strictly inside that circle.
 * The stroke paint is built in the constructor and its width set again once the grid is sized.
 * Drawing is skipped until the base class has a width.
 */
package com.norbeno.nglreand.ui.xfer.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class XferBackgroundView extends GridBaseView {
    private Paint paint;

    public XferBackgroundView(Context context) {
        this(context, null);
    }

    public XferBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    private boolean isInsideCircle(int x, int y, int midX, int midY, int radius) {
        int dx = x - midX;
        int dy = y - midY;
        return dx * dx + dy * dy < radius * radius;
    }

    @Override
    protected void onGridReady() {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (width == 0) {
            return;
        }
        int medX = width / 2;
        int medY = width / 2;
        // The radius is cut by a third of the stroke so the outline stays inside the view; width
        // 360 with stroke 3 gives radius 179.
        canvas.drawCircle((float) medX, (float) medY, medX - strokeWidth / 3, paint);
        int dotRadius = 1;
        int dotSpacing = cellSize;
        // Looping divisions + 1 times per axis reaches both board edges; corner points outside or
        // exactly on the circle fail the strict test below and are not drawn.
        for (int j = 0; j < divisions + 1; j++) {
            for (int i = 0; i < divisions + 1; i++) {
                int x = dotSpacing * i;
                int y = dotSpacing * j;
                if (isInsideCircle(x, y, medX, medY, medX)) {
                    canvas.drawCircle(x, y, dotRadius, paint);
                }
            }
        }
    }
}

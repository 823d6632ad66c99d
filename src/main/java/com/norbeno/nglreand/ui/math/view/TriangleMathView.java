/*
 * Draws an outlined triangle with the labels 1, 2 and 3 at its vertices, sized from the view's
 * width. onLayout records the size that draw reads, and draw adds only normal view drawing until a
 * width has been recorded.
 */
package com.norbeno.nglreand.ui.math.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;

public class TriangleMathView extends View {

    private int viewWidth = 0;
    private int viewHeight = 0;
    private Paint linePaint;
    private Paint textPaint;
    private float textBaselineOffset = 0;

    public TriangleMathView(Context context) {
        this(context, null);
    }

    public TriangleMathView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    private void initPaints(){
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(3.0f);
        linePaint.setColor(Color.GRAY);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(3.0f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(ScreenUtil.spToPx(14));
        textPaint.setTextAlign(Paint.Align.CENTER);

        //计算出baseline偏移量，使文字居中
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // FontMetrics top is negative and bottom is positive, so their midpoint is the distance
        // from the baseline to the text's vertical centre, which draw uses to move the labels off
        // the vertices.
        textBaselineOffset = fontMetrics.top / 2 + fontMetrics.bottom / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and content first, so the lines and labels sit on top.
        super.draw(canvas);

        if (viewWidth > 0) {
            int centerX = viewWidth / 2;
            int centerY = viewHeight / 2;
            // Half a side is a quarter of the width: for a 400 x 600 view the vertices are (100,
            // 200), (300, 200) and (200, 400), a flat top edge with the point below the centre.
            int halfLength = viewWidth / 2 / 2;

            float x1 = centerX - halfLength;
            float y1 = centerY - halfLength;
            float x2 = centerX + halfLength;
            float y2 = y1;
            float x3 = centerX;
            float y3 = centerY + halfLength;

            canvas.drawLine(x1, y1, x2, y2, linePaint);
            canvas.drawLine(x1, y1, x3, y3, linePaint);
            canvas.drawLine(x2, y2, x3, y3, linePaint);

            // Subtracting twice the negative offset lowers the label, and the bottom vertex label
            // below is raised by the same amount.
            canvas.drawText("1", x1, y1 - ((textBaselineOffset)*2), textPaint);
            canvas.drawText("2", x2, y2 - ((textBaselineOffset)*2), textPaint);
            canvas.drawText("3", x3, y3 +((textBaselineOffset)*2), textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The size is captured only while either dimension is still zero, so later layouts keep
        // the first recorded values.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }
}

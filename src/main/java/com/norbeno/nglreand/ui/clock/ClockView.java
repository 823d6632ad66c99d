/*
 * Draws an analogue clock face and lets the user drag its hands. Hand positions live in handAngles
 * as degrees clockwise from twelve o'clock: setTime writes them, getHour and getMin read them
 * back, and onDraw rotates the canvas by them. onTouch turns each touch into such an angle through
 * calculateAngle, picks the nearer hand on press, moves it as the finger moves and tells the
 * TouchListener when the finger lifts.
 */
package com.norbeno.nglreand.ui.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClockView extends View implements View.OnTouchListener {
    private int viewWidth = 0;
    private int viewHeight = 0;
    private Paint paint, textPaint;
    private int strokeWidth = 7;
    private int textSize = 40;
    private TouchListener touchListener;
    /**
     * 上次触摸的角度
     */
    private float lastAngle = 0;

    /**
     * 指针角度，0：时针，1：分针
     */
    private float[] handAngles = {0, 90};
    /**
     * Chosen on each press: true makes drags move the hour hand, false the minute hand.
     */
    private boolean isHourSelected = false;
    /**
     * Vertical offset that centres the numerals on their anchor points; it is computed on the
     * first draw and then kept.
     */
    private float textBaseline = 0;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        setOnTouchListener(this);
    }

    private void initPaints() {
        if (paint == null) {
            paint = getPaint();
        }
        if (textPaint == null) {
            textPaint = getPaint();
            textPaint.setTextSize(textSize);
            // 7 / 2 is integer division, so the numerals use a stroke of 3.
            textPaint.setStrokeWidth(strokeWidth / 2);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        return paint;
    }

    /**
     * Takes a point relative to the centre, with y pointing up, and returns its clockwise angle
     * from twelve o'clock in whole degrees.
     */
    public int calculateAngle(float x, float y) {
        // atan covers only -90 to 90, so the quadrant branches below lift the result to a
        // counterclockwise angle from the positive x axis.
        double theta = 180 * Math.atan(y / x) / Math.PI;
        double ydegree;
        if (x > 0 && y > 0) {//第一象限
            ydegree = theta;

        } else if ((x < 0 && y > 0) || (x < 0 && y < 0)) {//第二，第三象限
            ydegree = theta + 180;

        } else if (x > 0 && y < 0) {//第四象限
            ydegree = 360 + theta;

        } else if (x == 0) {
            if (y > 0) {
                ydegree = 90;
            } else {
                ydegree = 270;
            }
        } else if (y == 0) {
            if (x > 0) {
                ydegree = 0;
            } else {
                ydegree = 180;
            }
        } else {
            ydegree = 0;
        }
        // Converts to clockwise from the top: right (0) gives 360 - 270 = 90, bottom (270) gives
        // 180, left (180) gives 270, and straight up (90) gives 360 rather than 0.
        int result = (360 - ((int) ydegree + 270) % 360);
        System.out.println(">>>>>>>>>相对于y轴顺时针的角度ydegree ;" + result);
        return result;
    }

    public void setTime(int hour, int min) {
        // Minutes outside 0..59 become 0, and hours outside 1..12 become 12.
        if (min < 0 || min >= 60) min = 0;
        if (hour <= 0 || hour > 12) hour = 12;
        handAngles[1] = min * 6f;  //分针
        // 时针
        handAngles[0] = (min / 60f) * 30f + hour * 30f;
        invalidate();
    }

    public int getHour() {
        // The hour angle is truncated: 105 / 30 gives 3, while 0 or 360 gives 0, which is reported
        // as 12.
        int hour = (int) (handAngles[0] / 30) % 12;
        return hour == 0 ? 12 : hour;
    }

    public int getMin() {
        return (int) (handAngles[1] / 6) % 60;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int midX = viewWidth / 2;
        int midY = viewHeight / 2;
        // The radius is derived from the width alone; the height only sets the centre.
        float radius = midX - strokeWidth;
        // 绘制圆圈
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(midX, midY, radius + strokeWidth / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(midX, midY, radius, paint);
        canvas.drawCircle(midX, midY, 3, paint);
        // 绘制刻度
        paint.setColor(Color.BLACK);
        int tickLength = 12;  // 刻度线长度
        float tickY0 = strokeWidth;  // 刻度开始y坐标
        float tickY1 = strokeWidth + tickLength;  // 刻度结束y坐标
        canvas.save();
        // Each tick is drawn at the top and the canvas is turned 30 degrees, twelve times over,
        // then restored.
        for (int i = 0; i < 12; i++) {
            canvas.drawLine(midX, tickY0, midX, tickY1, paint);
            canvas.rotate(30, midX, midY);
        }
        canvas.restore();
        // 绘制刻度文字
        if (textBaseline == 0) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // top is negative and bottom positive, so subtracting their midpoint from y puts the
            // text's vertical centre on the computed point.
            textBaseline = fontMetrics.top / 2 + fontMetrics.bottom / 2;
        }
        for (int i = 1; i <= 12; i++) {
            double radians = 30 * Math.PI * i / 180;
            // Numerals sit at 82% of the radius, i * 30 degrees clockwise from the top, with sin
            // for x and cos for y.
            float x = (float) (radius * 0.82 * Math.sin(radians)) + midX;
            float y = midY - (float) (radius * 0.82 * Math.cos(radians)) - textBaseline;
            canvas.drawText(String.valueOf(i), x, y, textPaint);
        }
        // 绘制小时指针
        canvas.save();
        canvas.rotate(handAngles[0], midX, midY);
        // The hour hand is three strokes wide and half the radius long; the minute hand below is
        // one stroke wide and 0.7 of the radius long.
        paint.setStrokeWidth(strokeWidth * 3);
        canvas.drawLine(midX, midY, midX, midY - radius * 0.5f, paint);
        canvas.restore();
        // 绘制分钟指针
        canvas.save();
        canvas.rotate(handAngles[1], midX, midY);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(midX, midY, midX, midY - radius * 0.7f, paint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is read only while a dimension is still zero; later layout passes keep the first
        // values.
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // y is flipped so that up is positive, as calculateAngle expects.
        float x = event.getX() - viewWidth / 2;
        float y = viewHeight / 2 - event.getY();
        int angle = calculateAngle(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Uses circular distance, so hands at 350 and a touch at 10 are 20 degrees apart,
                // not 340; a tie picks the hour hand.
                float hourDistance = Math.abs(handAngles[0] - angle);
                if (hourDistance > 180) hourDistance = 360 - hourDistance;
                float minuteDistance = Math.abs(handAngles[1] - angle);
                if (minuteDistance > 180) minuteDistance = 360 - minuteDistance;
                isHourSelected = hourDistance <= minuteDistance;
                break;
            case MotionEvent.ACTION_UP:
                // The listener runs before the update below applies this event's angle, so it
                // reads the hands as the previous event left them.
                if(touchListener != null) touchListener.onClockReleased();
                break;
            default:
                break;
        }
        // Every event, the press included, moves the selected hand. The hour hand takes the raw
        // angle; the minute hand snaps down to a multiple of 6 (one minute), so 95 becomes 90, or
        // 15 minutes.
        if (angle != lastAngle) {
            if (isHourSelected) {
                handAngles[0] = angle;
            } else {
                angle -= angle % 6;
                handAngles[1] = angle;
            }
            lastAngle = angle;
            invalidate();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onClockReleased();
    }
}

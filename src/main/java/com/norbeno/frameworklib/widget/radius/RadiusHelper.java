/*
 * Holds the shape state for rounded or circular views: it reads corner radii, stroke and circle
 * flags from styled attributes, builds a Path and Region for the current size, and paints the
 * stroke plus a mask that clears everything outside the path. init must run first, since it
 * creates rect, path, region and paint. setSize, which calls updatePath, must then run before
 * draw, or the path is empty. updateStrokeColor picks the stroke color from the view's current
 * drawable states.
 */
package com.norbeno.frameworklib.widget.radius;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.resource.StyleableRes;

import java.util.ArrayList;
import java.util.List;

public class RadiusHelper {

  /**
   * Corner radii stored as x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
   * which is the layout Path.addRoundRect expects.
   */
  public float[] radii = new float[8];
  public boolean roundAsCircle = false;
  public ColorStateList strokeColorList;

  public int defaultStrokeColor;
  public int strokeColor;
  public int strokeWidth;
  public boolean clipBackground;

  public RectF rect;
  public Path path;
  public Paint paint;
  public Region region;

  public boolean unusedFlag;
  public OnStateChangeListener callback;


  public void init(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.RCAttrs);
    roundAsCircle = a.getBoolean(StyleableRes.RCAttrs_round_as_circle, false);
    strokeColorList = a.getColorStateList(StyleableRes.RCAttrs_stroke_color);
    if (strokeColorList != null) {
      defaultStrokeColor = strokeColor = strokeColorList.getDefaultColor();
    } else {
      // Opaque white is used when no stroke color attribute is given.
      defaultStrokeColor = strokeColor = Color.WHITE;
    }
    strokeWidth = a.getDimensionPixelSize(StyleableRes.RCAttrs_stroke_width, 0);
    clipBackground = a.getBoolean(StyleableRes.RCAttrs_clip_background, false);
    int radius = a.getDimensionPixelSize(StyleableRes.RCAttrs_round_corner, 0);
    // Each corner falls back to round_corner when its own attribute is absent, e.g. round_corner
    // 8px with only top_left set to 0 rounds the other three corners.
    int topLeftRadius = a.getDimensionPixelSize(StyleableRes.RCAttrs_round_corner_top_left, radius);
    int topRightRadius = a.getDimensionPixelSize(StyleableRes.RCAttrs_round_corner_top_right, radius);
    int bottomLeftRadius = a.getDimensionPixelSize(StyleableRes.RCAttrs_round_corner_bottom_left, radius);
    int bottomRightRadius = a.getDimensionPixelSize(StyleableRes.RCAttrs_round_corner_bottom_right, radius);
    a.recycle();
    radii[0] = radii[1] = topLeftRadius;
    radii[2] = radii[3] = topRightRadius;
    radii[4] = radii[5] = bottomRightRadius;
    radii[6] = radii[7] = bottomLeftRadius;

    rect = new RectF();
    path = new Path();
    region = new Region();
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
  }

  public interface OnStateChangeListener {

    void onStateChanged(View view, boolean isPressed);
  }

  public void draw(Canvas canvas) {
    if (strokeWidth > 0) {
      // The stroke is centered on the path, so a width of strokeWidth*2 puts strokeWidth pixels on
      // each side. E.g. strokeWidth 3 erases and then repaints a 6px band, and after the mask
      // below only the inner 3px stay visible.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(strokeWidth * 2);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);

      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
      paint.setColor(strokeColor);
      paint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(path, paint);
    }
    paint.setColor(Color.WHITE);
    paint.setStyle(Paint.Style.FILL);
    // Up to API 27 the mask keeps destination pixels inside the path with DST_IN. Later versions
    // instead erase the view rectangle minus the path with DST_OUT. Either way, pixels outside the
    // path become transparent.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      canvas.drawPath(path, paint);
    } else {
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      Path p = new Path();
      p.addRect(0, 0, (int) rect.width(), (int) rect.height(), Path.Direction.CW);
      p.op(path, Path.Op.DIFFERENCE);
      canvas.drawPath(p, paint);
    }
  }

  /**
   * Updates the strokeColor if stroke state is stateful.
   */
  public void updateStrokeColor(View view) {
    if (view instanceof RadiusView) {
      // Collects the view's current states as attribute ids, the form ColorStateList matches
      // against.
      List<Integer> states = new ArrayList<>();
      if (view instanceof Checkable) {
        states.add(android.R.attr.state_checkable);
        if (((Checkable) view).isChecked()) {
          states.add(android.R.attr.state_checked);
        }
      }
      if (view.isEnabled()) {
        states.add(android.R.attr.state_enabled);
      }
      if (view.isFocused()) {
        states.add(android.R.attr.state_focused);
      }
      if (view.isPressed()) {
        states.add(android.R.attr.state_pressed);
      }
      if (view.isHovered()) {
        states.add(android.R.attr.state_hovered);
      }
      if (view.isSelected()) {
        states.add(android.R.attr.state_selected);
      }
      if (view.isActivated()) {
        states.add(android.R.attr.state_activated);
      }
      if (view.hasWindowFocus()) {
        states.add(android.R.attr.state_window_focused);
      }
      // A list that is not stateful never changes the color here; states that match no entry fall
      // back to defaultStrokeColor.
      if (strokeColorList != null && strokeColorList.isStateful()) {
        int[] state = new int[states.size()];
        for (int i = 0; i < states.size(); i++) {
          state[i] = states.get(i);
        }
        int color = strokeColorList.getColorForState(state, defaultStrokeColor);
        ((RadiusView) view).setStrokeColor(color);
      }
    }

  }

  public void updatePath(View view) {
    int w = (int) rect.width();
    int h = (int) rect.height();
    // Padding insets the shape; e.g. a 100x80 view with padding 10 gives bounds from 10,10 to
    // 90,70.
    RectF bounds = new RectF();
    bounds.left = view.getPaddingLeft();
    bounds.top = view.getPaddingTop();
    bounds.right = w - view.getPaddingRight();
    bounds.bottom = h - view.getPaddingBottom();
    path.reset();
    if (roundAsCircle) {
      float radius = 0;
      // The circle radius is half the shorter side of the padded bounds, and the circle is
      // centered on the view center; e.g. bounds of 80x60 give radius 30.
      if (bounds.width() >= bounds.height()) {
        radius = bounds.height() / 2;
      } else {
        radius = bounds.width() / 2;
      }
      PointF center = new PointF(w / 2, h / 2);
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
        path.addCircle(center.x, center.y, radius, Path.Direction.CW);
        path.moveTo(0, 0);
        path.moveTo(w, h);
      } else {
        path.moveTo(bounds.left, center.y - radius);
        // The y argument reduces to center.y.
        path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
      }
    } else {
      path.addRoundRect(bounds, radii, Path.Direction.CW);
    }
    // The region is the path's area clipped to the padded bounds.
    Region clip = new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    region.setPath(path, clip);
  }
  public void setSize(View view, int width, int height) {
    rect.set(0, 0, width, height);
    updatePath(view);
  }
}

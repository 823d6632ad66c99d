/*
 * Clips a FrameLayout's children, and optionally its background, to the path RadiusHelper keeps
 * for the current size. The helper draws on the same layer after the children.
 */
package com.norbeno.frameworklib.widget.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角/圆形布局，按 RCAttrs 裁剪子控件并描边
 */
public class RadiusView extends FrameLayout {

  private RadiusHelper helper = new RadiusHelper();

  public RadiusView(Context context) {
    this(context, null);
  }

  public RadiusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    helper.init(context, attrs);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    helper.setSize(this, w, h);
  }

  @Override
  public void draw(Canvas canvas) {
    // clip_background 时背景也按圆角裁剪
    if (helper.clipBackground) {
      canvas.save();
      canvas.clipPath(helper.path);
      super.draw(canvas);
      canvas.restore();
    } else {
      super.draw(canvas);
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The children and the helper's drawing share one offscreen layer bounded by helper.rect,
    // which restore composites back onto the canvas.
    canvas.saveLayer(helper.rect, null);
    super.dispatchDraw(canvas);
    helper.draw(canvas);
    canvas.restore();
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // 父类构造时也会回调，此时 helper 尚未创建
    if (helper != null) {
      helper.updateStrokeColor(this);
    }
  }

  public void setStrokeColor(int strokeColor) {
    // Writes the helper's field directly and invalidates, so the new colour appears on the next
    // draw.
    helper.strokeColor = strokeColor;
    invalidate();
  }
}

/*
 * Base for square grid views: it reads the division count and stroke width from styled attributes,
 * then on the first layout with a nonzero width fixes width and cellSize and calls onGridReady, so
 * subclasses size their drawing from these fields. Height plays no part, and until that layout
 * width and cellSize stay zero.
 */
package com.norbeno.nglreand.ui.xfer.play.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.norbeno.nglreand.R;

public abstract class GridBaseView extends View {
    protected int divisions = 18;
    protected float strokeWidth = 1f;
    protected int width = 0;
    protected int cellSize = 0;

    public GridBaseView(Context context) {
        this(context, null);
    }

    public GridBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                    R.styleable.XferBackgroundView);
            divisions = typedArray.getInt(0, divisions);
            strokeWidth = typedArray.getFloat(1, strokeWidth);
            typedArray.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (width == 0 && getWidth() != 0) {
            width = getWidth();
            // Integer division drops the remainder, so 360 pixels over 18 divisions gives 20-pixel
            // cells, while 370 gives 20 too.
            cellSize = width / divisions;
            onGridReady();
        }
    }

    protected abstract void onGridReady();
}

/*
 * Draws a 100×100 RadiusView into a bitmap with native graphics. The view has a 30 px corner
 * radius and a 4 px red stroke around a blue child. Three sampled pixels then check the corner
 * clipping, the stroke and the content.
 */
package com.norbeno.frameworklib.widget.radius;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.norbeno.nglreand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rounded view clips its content to the rounded corners and strokes the outline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadiusViewTest {

    @Test
    public void theContentIsClippedAtTheCornersAndStroked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attributes are built in code with px units, which are not scaled by density, so the
        // pixel positions below are exact.
        RadiusView view = new RadiusView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.round_corner, "30px")
                .addAttribute(R.attr.stroke_width, "4px")
                .addAttribute(R.attr.stroke_color, "#FF0000")
                .build());
        View content = new View(activity);
        content.setBackgroundColor(Color.BLUE);
        view.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Measure and layout are done by hand at exactly 100×100, without attaching the view to a
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // (2,2) lies outside the 30 px rounded corner, so it stays transparent; square corners
        // would have painted it.
        assertEquals(0, Color.alpha(bitmap.getPixel(2, 2)));
        // (50,1) is on the top edge and within the 4 px stroke, so it is pure red.
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
        // The centre shows the blue child.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
    }
}

/*
 * Drags a 100×100 child of a VDHRelativeLayout with synthetic touch events. It checks that the
 * child moves by the finger's travel and keeps that position after a new layout pass.
 */
package com.norbeno.frameworklib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A child dragged in the layout moves and stays where it is dropped. */
@RunWith(RobolectricTestRunner.class)
public class VDHRelativeLayoutTest {

    @Test
    public void aDraggedChildMovesAndKeepsItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VDHRelativeLayout layout = new VDHRelativeLayout(activity);
        View child = new View(activity);
        layout.addView(child, new RelativeLayout.LayoutParams(100, 100));
        activity.setContentView(layout);
        // Idling runs the pending layout, so the child sits at 0,0 before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The down at (50,50) lands inside the child. The moves to (100,150) and then (150,250)
        // add up to 100 right and 200 down, which the left and top checks expect.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 150, 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 150, 250, 0));
        assertEquals(100, child.getLeft());
        assertEquals(200, child.getTop());

        // A new layout pass would put a RelativeLayout child back at 0,0 unless the layout keeps
        // the dropped position, so the same coordinates are checked again.
        layout.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, child.getLeft());
        assertEquals(200, child.getTop());
    }
}

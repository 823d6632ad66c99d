/*
 * Tests XferView and ShapeFactory without an activity: the view is laid out 360 by 360 with the
 * test itself as listener, counting each callback. One test lays out every level's shape by its
 * answer and then rebuilds it; the other drags a piece within the board and off it.
 */
package com.norbeno.nglreand.ui.xfer.play.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.norbeno.nglreand.ui.xfer.play.shape.PieceShape;
import com.norbeno.nglreand.ui.xfer.play.shape.ShapeFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XferViewTest implements XferViewListener {

    private XferView view;
    /**
     * These are callback counts; JUnit makes a new test object per test, so each starts at 0.
     */
    private int inits;
    private int completes;
    private int releases;

    @Before
    public void setUp() {
        view = new XferView(RuntimeEnvironment.getApplication());
        view.setListener(this);
        // 18 divisions of 360 pixels: cells of 20
        view.layout(0, 0, 360, 360);
    }

    @Test
    public void everyLevelIsPassedByItsAnswerLayoutOnly() {
        assertEquals(31, ShapeFactory.getShapeCount());
        for (int level = 0; level < ShapeFactory.getShapeCount(); level++) {
            PieceShape shape = ShapeFactory.createShape(level, 20);
            // At cells of 20, reposition(18) puts the pieces in the answer layout, which must
            // match; rebuild must then break the match, for each of the 31 levels.
            shape.reposition(18);
            assertTrue("level " + level, shape.matchesBounds());
            shape.rebuild();
            assertFalse("level " + level, shape.matchesBounds());
        }
    }

    @Test
    public void aDraggedPieceSnapsToTheGridAndOffTheBoardGoesBack() {
        // setUp's layout has already called onInit once, before any level is set.
        assertEquals(1, inits);
        view.setLevel(1, false);
        // piece 0 of level 1 starts at cell (5, 7)
        drag(120, 160, 27, 12);
        RectF bound = view.getShape().computeBounds().get(0);
        // Cell (5, 7) has its corner at 100, 140; moved 27 right and 12 down to 127, 152, the
        // piece snaps to the nearest cell corner, 120, 160.
        assertEquals(120f, bound.left, 0f);
        assertEquals(160f, bound.top, 0f);
        drag(130, 170, 300, 0);
        bound = view.getShape().computeBounds().get(0);
        // 300 more to the right would put the piece at 420, off the 360-wide board, so it goes
        // back to 120 and onRelease is not called.
        assertEquals(120f, bound.left, 0f);
        assertEquals(0, releases);
    }

    private void drag(int x, int y, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Override
    public void onInit() {
        inits++;
    }

    @Override
    public void onComplete() {
        completes++;
    }

    @Override
    public void onRelease() {
        releases++;
    }
}

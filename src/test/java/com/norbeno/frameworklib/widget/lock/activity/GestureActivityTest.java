/*
 * Drives the gesture-password screens with synthetic touch paths. On CreateGestureActivity a
 * pattern must join at least four cells and be drawn twice alike, after which GestureLoginActivity
 * opens. On the login screen a different pattern shows an error and the screen stays, while the
 * saved pattern starts MainChildActivity and finishes. The forget button on the login screen leads
 * back to the create screen.
 */
package com.norbeno.frameworklib.widget.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.MainChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Set a gesture on the create screen, then unlock with it on the gesture login screen. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    /** Drags a finger over the given cells (1..9, row by row) of the pattern view. */
    private static void draw(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.lockPatternView);
        // Each cell is a square a third of the view's shorter side, so a 900×1200 view gives cells
        // of 300.
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Cell n sits in column (n−1) % 3 and row (n−1) / 3. Cell 6 is in column 2 and row 1,
            // so its centre is at (2.5×size, 1.5×size).
            x = ((cells[i] - 1) % 3 + 0.5f) * size;
            y = ((cells[i] - 1) / 3 + 0.5f) * size;
            // The first cell starts the gesture with DOWN, and each later cell extends it with
            // MOVE. All events share time 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP at the last cell's centre ends the pattern, and the screen's message reflects it
        // afterwards.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.messageTv)).getText().toString();
    }

    @Test
    public void aCreatedGestureUnlocksToTheHomeAndAnotherFails() {
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        draw(create, 1, 2, 3);
        // Three cells are too few: the screen asks for at least four.
        assertEquals("至少连接4个点，请重新绘制", message(create));
        draw(create, 1, 2, 3, 6);
        assertEquals("请再次绘制解锁图案", message(create));
        // A second drawing ending at 9 instead of 6 does not match. The first pattern is kept,
        // since the next drawing of 1, 2, 3, 6 completes creation.
        draw(create, 1, 2, 3, 9);
        assertEquals("与上次绘制不一致，请重新绘制", message(create));
        draw(create, 1, 2, 3, 6);
        assertTrue(create.isFinishing());
        // The login screen is built from the intent the create screen sent, so it receives
        // whatever extras that intent carries.
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(GestureLoginActivity.class.getName(), next.getComponent().getClassName());

        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class, next).setup().get();
        assertEquals("请绘制手势密码", message(login));
        // The same cells in reverse order count as a different pattern.
        draw(login, 6, 3, 2, 1);
        assertEquals("手势密码错误，请重试", message(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        draw(login, 1, 2, 3, 6);
        assertEquals(MainChildActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgettingTheGestureOpensTheCreateScreen() {
        // Here the login screen is started with no intent from the create screen.
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        login.findViewById(R.id.forgetGestureBtn).performClick();
        assertEquals(CreateGestureActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}

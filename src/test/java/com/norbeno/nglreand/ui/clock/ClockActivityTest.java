/*
 * Checks the clock-reading game screen: dragging the hands, recording right answers, and the pay
 * wall. Each test starts a fresh ClockActivity after Games.reset() and lets 100 ms of posted work
 * run. Results are read through the shared Games.records() list, whose first entry is the newest.
 */
package com.norbeno.nglreand.ui.clock;

import static com.norbeno.nglreand.ui.rq.activity.child.Games.idle;
import static com.norbeno.nglreand.ui.rq.activity.child.Games.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.child.Games;
import com.norbeno.nglreand.ui.rq.activity.child.PayWall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {

    private ClockActivity activity;
    private ClockView clock;

    @Before
    public void start() {
        Games.reset();
        activity = Games.start(ClockActivity.class, host -> ClockActivity.start(host, 5));
        idle(100);
        clock = activity.findViewById(R.id.view_clock);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; only the position and the action change
        // between calls.
        clock.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Drags the hand nearest to the first point over to the second. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** A finger's tap on a label, which a disabled label does not take. */
    private void tap(TextView label) {
        long now = SystemClock.uptimeMillis();
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(100);
    }

    private TextView label(boolean right) {
        TextView first = activity.findViewById(R.id.tv_clock_0);
        // Each label's tag is a Boolean that marks whether it shows the right time. If the first
        // label's tag does not match, the other label is taken.
        return first.getTag().equals(right) ? first : activity.findViewById(R.id.tv_clock_1);
    }

    @Test
    public void theHandsDraggedSetTheTimeToRead() {
        // At 3:00 the minute hand points to the top edge and the hour hand to the right edge, so
        // each drag starts beside the hand it is meant to move.
        clock.setTime(3, 0);
        int w = clock.getWidth(), h = clock.getHeight();
        drag(w / 2f, 5, w / 2f, h - 5);
        // Dragging top to bottom turns the minute hand to 30, and dragging right to left turns the
        // hour hand to 9.
        drag(w - 5, h / 2f, 5, h / 2f);
        assertEquals(9, clock.getHour());
        assertEquals(30, clock.getMin());
        assertEquals(" 9  :  30", label(true).getText().toString());
    }

    @Test
    public void theRightTimeIsRecordedAndTheWrongNot() {
        label(false).performClick();
        assertTrue(records().isEmpty());
        label(true).performClick();
        assertFalse(label(true).isEnabled());
        assertEquals(1, records().get(0).getLevel());
        assertEquals("认识时间", records().get(0).getGame());
        // The next clock's right answer adds a second record with level 2, which is now first in
        // the list.
        activity.findViewById(R.id.iv_after).performClick();
        label(true).performClick();
        assertEquals(2, records().get(0).getLevel());
    }

    @Test
    public void aWrongTapAfterTheRightOneLetsNoSecondRecordIn() {
        TextView right = label(true), wrong = label(false);
        // The right tap disables the right label, so the third tap is not taken, and the wrong tap
        // between them adds nothing.
        tap(right);
        tap(wrong);
        tap(right);
        assertEquals(1, records().size());
    }

    @Test
    public void thePayWallOpensOnTheNextClockWhenItsRuleHolds() {
        // With this rule in place, asking for the next clock shows the pay wall and keeps the
        // current time on the labels.
        PayWall.rule("clock_time", 3);
        String shown = label(true).getText().toString();
        activity.findViewById(R.id.iv_after).performClick();
        assertTrue(PayWall.shown(activity));
        assertEquals(shown, label(true).getText().toString());
    }
}

/*
 * Plays XferActivity under Robolectric's native graphics: a drag moves a piece by whole grid cells
 * and hints place pieces. Once every piece is placed, SuccessPopup shows and the level is recorded
 * both in the list's items and as the saved success level. Other tests cover the last level, whose
 * popup offers only a replay, and a hint that must be paid for when the pay switch is on. start
 * builds the screen for a level; tearDown puts back the pay switch, saved level and login that
 * tests change.
 */
package com.norbeno.nglreand.ui.xfer.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.config.pay.PayState;
import app.pay.dialog.PayDialog;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.ui.xfer.list.XferListActivity;
import com.norbeno.nglreand.ui.xfer.list.model.XferListPresenter;
import com.norbeno.nglreand.ui.xfer.play.popup.SuccessPopup;
import com.norbeno.nglreand.ui.xfer.play.popup.TipsPopup;
import com.norbeno.nglreand.ui.xfer.play.view.XferView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XferActivityTest {

    private ActivityController<XferActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        PayState.childPaid = false;
        XferListActivity.saveSuccessLevel(0);
        UserManager.getInstance().logout();
    }

    @Test
    public void aDraggedPieceSnapsAndPlacingAllPassesAndRecordsTheLevel() {
        // the level list, which opens this screen, has made the rows
        new XferListPresenter(null).loadItems();
        XferActivity game = start(1);
        assertEquals("关卡: 1", text(game, R.id.tv_level));
        XferView play = game.findViewById(R.id.view_xfer_play);
        RectF square = play.getShape().computeBounds().get(0);
        // A quarter of the first piece's width is taken as one grid cell, so the piece is four
        // cells wide.
        int cell = (int) square.width() / 4;
        // A drag of one cell plus 5 right and 3 down lands exactly one cell right on the same row:
        // the extra pixels are snapped away.
        drag(play, square.centerX(), square.centerY(), cell + 5, 3);
        RectF moved = play.getShape().computeBounds().get(0);
        assertEquals(square.left + cell, moved.left, 0f);
        assertEquals(square.top, moved.top, 0f);
        // the hint places the two triangles
        hint(game);
        // The first hint places one triangle, so there is no success popup yet; the second places
        // the other.
        assertFalse(popup() instanceof SuccessPopup);
        hint(game);
        PopupWindow popup = popup();
        assertTrue(popup instanceof SuccessPopup && popup.isShowing());
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_pop_time)).getText().toString().startsWith("用时 "));
        // A fresh loadItems reads back level 1 as passed, and the saved success level becomes 1.
        assertTrue(new XferListPresenter(null).loadItems().get(1).isSuccess());
        assertEquals(1, XferListActivity.getSuccessLevel());

        // The same screen then shows level 2.
        click(popup.getContentView().findViewById(R.id.iv_pop_next));
        assertEquals("关卡: 2", text(game, R.id.tv_level));
        click(game.findViewById(R.id.tv_game_tips));
        assertTrue(popup() instanceof TipsPopup && popup().isShowing());
    }

    @Test
    public void theLastLevelOffersOnlyAgain() {
        XferActivity game = start(30);
        // Six hints are given so that level 30 is complete before the popup is read.
        for (int i = 0; i < 6; i++) {
            hint(game);
        }
        View content = popup().getContentView();
        assertEquals(View.VISIBLE, content.findViewById(R.id.tv_all_complete).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.iv_pop_next).getVisibility());
        // Again closes the popup, stays on level 30 and lays the pieces out anew, so the shape no
        // longer matches its answer.
        click(content.findViewById(R.id.iv_pop_again));
        assertFalse(popup().isShowing());
        assertEquals("关卡: 30", text(game, R.id.tv_level));
        assertFalse(((XferView) game.findViewById(R.id.view_xfer_play)).getShape().matchesBounds());
    }

    @Test
    public void theHintIsPaidForWhenTheGateIsOnAndPassingKeepsBoughtLevels() {
        PayState.childPaid = true;
        XferListActivity.saveSuccessLevel(999);
        // The pay switch on, 999 saved as the success level and a login with a balance of 1 make
        // the hint a paid feature here.
        Session.recharge(Session.logIn("小明"), 1f);
        XferActivity game = start(1);
        XferView play = game.findViewById(R.id.view_xfer_play);
        RectF before = play.getShape().computeBounds().get(1);
        click(game.findViewById(R.id.tv_net_tips));
        // Before paying, the hint click moves nothing: piece 1 keeps its bounds, and the pay sheet
        // opens under the tag "tag".
        assertEquals(before, play.getShape().computeBounds().get(1));
        PayDialog sheet = (PayDialog) game.getSupportFragmentManager().findFragmentByTag("tag");
        click(sheet.getView().findViewById(R.id.tv_pay_sure));
        // Once paid, the hint button shows the turned-on text and hints place pieces again.
        assertEquals("已开启", text(game, R.id.tv_net_tips));
        hint(game);
        assertFalse(before.equals(play.getShape().computeBounds().get(1)));
        hint(game);
        assertTrue(popup() instanceof SuccessPopup);
        // Passing level 1 leaves the saved 999 as it was instead of lowering it to 1.
        assertEquals(999, XferListActivity.getSuccessLevel());
    }

    private XferActivity start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XferActivity.class).putExtra("level", level);
        controller = Robolectric.buildActivity(XferActivity.class, intent).setup();
        Session.idle();
        return controller.get();
    }

    private static void hint(XferActivity game) {
        click(game.findViewById(R.id.tv_net_tips));
        // 600 ms of main-looper time lets the hint's move finish before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static PopupWindow popup() {
        // This is the latest popup of the whole application, so an earlier step's popup comes back
        // until a newer one is shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void drag(View view, float x, float y, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one event time, so the view sees a single drag of dx, dy from x,
        // y.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Session.idle();
    }

    private static String text(XferActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        Session.idle();
    }
}

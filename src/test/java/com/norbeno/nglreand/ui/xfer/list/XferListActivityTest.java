/*
 * Drives XferListActivity through one session: levels 0 and 1 are marked passed through the play
 * screen's presenter, then the list is opened. The test checks the rows' look, the progress link,
 * a locked row's login prompt, buying every level and the rows after scrolling. Each click goes
 * through click, which waits past the app's click guard and then runs Session.idle. tearDown puts
 * back what the test changes: the activity, the pay switch, the saved success level and the login.
 */
package com.norbeno.nglreand.ui.xfer.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.pay.PayState;
import app.pay.dialog.LoginPromptDialog;
import app.pay.dialog.PayDialog;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.ui.xfer.list.model.XferListPresenter;
import com.norbeno.nglreand.ui.xfer.play.presenter.XferAnimPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XferListActivityTest {

    private ActivityController<XferListActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        PayState.childPaid = false;
        XferListActivity.saveSuccessLevel(0);
        UserManager.getInstance().logout();
    }

    @Test
    public void theListShowsPassedNextAndLockedLevelsAndLocksAreBought() {
        // Loading the items first makes the level rows that markLevelSuccess then marks passed.
        new XferListPresenter(null).loadItems();
        new XferAnimPresenter(null).markLevelSuccess(0);
        new XferAnimPresenter(null).markLevelSuccess(1);
        controller = Robolectric.buildActivity(XferListActivity.class).setup();
        XferListActivity activity = controller.get();
        Session.idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(31, list.getAdapter().getItemCount());
        // With levels 0 and 1 passed, row 1 is passed (white text), row 2 is the next to play
        // (black text on a background) and row 3 is locked (no background).
        assertEquals(Color.WHITE, level(list, 1).getCurrentTextColor());
        assertEquals(Color.BLACK, level(list, 2).getCurrentTextColor());
        assertTrue(level(list, 2).getBackground() != null);
        assertNull(level(list, 3).getBackground());
        // The progress shows 2 passed levels, and clicking it starts the play screen at level 2,
        // the next one.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_game_progress)).getText().toString());

        click(activity.findViewById(R.id.lay_progress_content));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("level", -1));

        // a locked level: first log in, then buy all levels
        click(list.getChildAt(3));
        // The login prompt and, later, the pay sheet both sit under the tag "tag", so the same
        // lookup finds whichever was shown last.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tag") instanceof LoginPromptDialog);
        Session.recharge(Session.logIn("小明"), 10f);
        PayState.childPaid = true;
        // Logged in, with a balance and the pay switch on, the locked row opens the pay sheet
        // instead of starting a level.
        click(list.getChildAt(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
        PayDialog sheet = (PayDialog) activity.getSupportFragmentManager().findFragmentByTag("tag");
        click(sheet.getView().findViewById(R.id.tv_pay_sure));
        // Buying every level saves 999 as the success level, and row 3 then starts level 3.
        assertEquals(999, XferListActivity.getSuccessLevel());
        click(list.getChildAt(3));
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("level", -1));

        // scrolled to the end and back, the rows keep their look
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        assertTrue(shown(list, 2).getBackground() != null);
        assertNull(shown(list, 3).getBackground());
    }

    private static TextView shown(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_level);
    }

    private static TextView level(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.tv_level);
    }

    /** Clicks as a user does: apart from the last click by more than the app's 300 ms guard. */
    static void click(View view) {
        try {
            // 310 is 10 ms past the guard, so no click of the test falls inside it.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        Session.idle();
    }
}

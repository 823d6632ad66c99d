/*
 * Drives the box game's screens end to end under Robolectric: the rules list, the level picker,
 * play by tapping the board, undo, reset, stepping between levels and buying locked levels. Each
 * screen is started through start(), which records its controller. tearDown destroys those
 * controllers and resets the static pay flag, the bought levels, level 1's best time and the
 * logged-in user. Board state is read by drawing the view into a bitmap and sampling cell centres.
 * Every click first waits out the app's 300 ms guard and then runs pending main-thread work.
 */
package com.norbeno.nglreand.ui.box.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.pay.PayState;
import app.pay.dialog.BoxPayDialog;
import app.storage.prefs.PrefsStore;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.ui.box.GameView;
import com.norbeno.nglreand.ui.box.dialog.SuccessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoxActivityTest {

    // the placeholder art: the player facing right, a box
    private static final int PLAYER_RIGHT = 0xFF1E88E5;
    private static final int BOX = 0xFF8D5524;

    /**
     * Holds each controller started by start(), in order, so tearDown can pause, stop and destroy
     * it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // These statics and preferences outlive a single test, so each is put back to its unpaid,
        // closed, logged-out state.
        PayState.childPaid = false;
        PrefsStore.putString2("box_level_enable_", "");
        forgetBestTime();
        UserManager.getInstance().logout();
    }

    @Test
    public void theRulesScreenListsTheRules() {
        BoxIntroActivity activity = start(BoxIntroActivity.class, null);
        ListView list = activity.findViewById(R.id.lv_game_intro);
        String[] rules = activity.getResources().getStringArray(R.array.box_game_intro);
        // The list has one row per rule string, and the first row is checked to be a TextView
        // showing the first rule.
        assertEquals(rules.length, list.getAdapter().getCount());
        assertEquals(rules[0], ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void aChosenLevelIsPlayedAndSolvingItShowsTheTimes() {
        // Clearing the stored best time makes the history line below equal this run's time.
        forgetBestTime();
        BoxLevelActivity levels = start(BoxLevelActivity.class, null);
        RecyclerView list = levels.findViewById(R.id.recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        click(list.getChildAt(0));
        Intent intent = shadowOf(levels).getNextStartedActivity();
        // The first row opens level 1, passed as a 1-based "box_level" extra.
        assertEquals(1, intent.getIntExtra("box_level", 0));

        BoxGameActivity game = start(BoxGameActivity.class, intent);
        assertEquals("第 1 关", text(game, R.id.tv_box_level));
        // level 1: "WM B FW"; three steps right push the box onto the flag
        tap(game, 10);
        tap(game, 10);
        assertEquals(BOX, cell(game, 1, 6));
        tap(game, 10);
        // Draws the board once more after the box reaches the target at 7, before the success
        // popup is looked up.
        cell(game, 1, 6);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof SuccessDialog && popup.isShowing());
        View content = popup.getContentView();
        int best = PrefsStore.getInt2("box_time_1", -1);
        // A solve stores a non-negative time under "box_time_1". With no earlier best, the current
        // line and the history line both show that time.
        assertTrue(best >= 0);
        assertEquals(SuccessDialog.formatTime(best), ((TextView) content.findViewById(R.id.tv_score_current)).getText().toString());
        assertEquals("历史最少用时：" + SuccessDialog.formatTime(best), ((TextView) content.findViewById(R.id.tv_history_max_score)).getText().toString());

        // Play next closes the popup and loads level 2 in the same activity.
        click(content.findViewById(R.id.tv_play_next));
        assertFalse(popup.isShowing());
        assertEquals("第 2 关", text(game, R.id.tv_box_level));
    }

    @Test
    public void undoTakesBackAtMostThreeMovesAndRestartResets() {
        BoxGameActivity game = start(BoxGameActivity.class, level(1));
        // level 1: "WM B FW"; step right, back, right, then push the box one cell
        tap(game, 10);
        tap(game, 0);
        tap(game, 10);
        tap(game, 10);
        assertEquals(BOX, cell(game, 1, 6));
        // Four undos are pressed, but only three moves are taken back: the push, the last step
        // right and the step left.
        for (int i = 0; i < 4; i++) {
            click(game.findViewById(R.id.lay_revoke));
        }
        // the first move (one step) stays
        assertEquals(PLAYER_RIGHT, cell(game, 1, 4));
        assertEquals(BOX, cell(game, 1, 5));
        tap(game, 10);
        // Reset puts the box back on 5, moves the player off 4, and restores the undo count to
        // three.
        click(game.findViewById(R.id.lay_reset));
        assertEquals(BOX, cell(game, 1, 5));
        assertFalse(PLAYER_RIGHT == cell(game, 1, 4));
        assertEquals("撤销x3", text(game, R.id.tv_box_revoke));
    }

    @Test
    public void previousAndNextStopAtTheFirstAndLastLevels() {
        BoxGameActivity game = start(BoxGameActivity.class, level(1));
        // From level 1, previous stays put and shows a toast, while next moves on to level 2.
        click(game.findViewById(R.id.lay_prv_level));
        assertEquals(game.getString(R.string.already_first_level), ShadowToast.getTextOfLatestToast());
        click(game.findViewById(R.id.lay_next_level));
        assertEquals("第 2 关", text(game, R.id.tv_box_level));

        // A second activity opens at level 5, the last of the five; it refuses next and steps back
        // to 4.
        game = start(BoxGameActivity.class, level(5));
        click(game.findViewById(R.id.lay_next_level));
        assertEquals(game.getString(R.string.no_more_levels), ShadowToast.getTextOfLatestToast());
        click(game.findViewById(R.id.lay_prv_level));
        assertEquals("第 4 关", text(game, R.id.tv_box_level));
    }

    @Test
    public void aLockedLevelAsksToPayAndOpensOnceBought() {
        // The pay flag is set and a user is logged in and recharged, so a locked level leads to
        // the pay sheet.
        PayState.childPaid = true;
        Session.recharge(Session.logIn("小明"), 1f);
        BoxLevelActivity levels = start(BoxLevelActivity.class, null);
        RecyclerView list = levels.findViewById(R.id.recycler_view);
        TextView third = list.getChildAt(2).findViewById(R.id.tv_guan_qia);
        // A locked row shows no number, and clicking it starts no game.
        assertEquals("", third.getText().toString());
        click(list.getChildAt(2));
        assertNull(shadowOf(levels).getNextStartedActivity());
        // Buying one level unlocks the third row in place: it shows "3" and now starts level 3.
        pay(levels);
        assertEquals("3", third.getText().toString());
        click(list.getChildAt(2));
        assertEquals(3, shadowOf(levels).getNextStartedActivity().getIntExtra("box_level", 0));
    }

    @Test
    public void buyingTheNextLevelInPlayOpensIt() {
        PayState.childPaid = true;
        Session.recharge(Session.logIn("小明"), 1f);
        BoxGameActivity game = start(BoxGameActivity.class, level(2));
        // Level 3 is locked, so next stays on level 2 and opens the pay sheet; buying then moves
        // on to level 3.
        click(game.findViewById(R.id.lay_next_level));
        assertEquals("第 2 关", text(game, R.id.tv_box_level));
        pay(game);
        assertEquals("第 3 关", text(game, R.id.tv_box_level));
    }

    private static Intent level(int level) {
        // Builds the launch intent for a 1-based level number.
        return new Intent(RuntimeEnvironment.getApplication(), BoxGameActivity.class).putExtra("box_level", level);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and the controller
        // is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Buys one level in the open pay sheet. */
    private static void pay(FragmentActivity activity) {
        // The sheet is looked up by its fragment tag "tag" and must be present.
        BoxPayDialog sheet = (BoxPayDialog) activity.getSupportFragmentManager().findFragmentByTag("tag");
        assertNotNull(sheet);
        click(sheet.getView().findViewById(R.id.lay_pay_one));
        idle();
    }

    /** Taps a cell of row 1, the player's row in level 1. */
    private static void tap(BoxGameActivity game, int col) {
        GameView board = game.findViewById(R.id.game_board);
        int[] centre = cellCentre(board, 1, col);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the tests rely on the board acting on the down event alone.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        idle();
    }

    /** The colour the board shows at the centre of a cell of the 11 x 11 grid. */
    private static int cell(BoxGameActivity game, int row, int col) {
        GameView board = game.findViewById(R.id.game_board);
        // The whole view is drawn into a fresh bitmap each time, so the colour reflects the board
        // after all earlier taps.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        idle();
        int[] centre = cellCentre(board, row, col);
        return bitmap.getPixel(centre[0], centre[1]);
    }

    private static int[] cellCentre(GameView board, int row, int col) {
        // The 11 x 11 grid is a square as wide as the view, centred vertically. A 1100 x 1300 view
        // gives 100-pixel cells and top = 100, so row 1, column 6 is centred at (650, 250).
        float size = board.getWidth() / 11f;
        int top = (board.getHeight() - board.getWidth()) / 2;
        return new int[]{(int) ((col + 0.5f) * size), (int) (top + (row + 0.5f) * size)};
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does: apart from the last click by more than the app's 300 ms guard. */
    private static void click(View view) {
        try {
            // Waiting 310 ms of real time keeps each click past the 300 ms guard; an interruption
            // is rethrown unchecked.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    /** Removes the stored best time of level 1 from the app's preferences file. */
    private static void forgetBestTime() {
        try {
            // getPrefs is private and static, so it is reached by reflection and invoked with a
            // null receiver. commit writes synchronously before the test goes on.
            Method prefs = PrefsStore.class.getDeclaredMethod("getPrefs");
            prefs.setAccessible(true);
            ((SharedPreferences) prefs.invoke(null)).edit().remove("box_time_1").commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle() {
        // Runs the app's pending main-thread work, so a click or tap has taken effect before the
        // next assertion.
        Session.idle();
    }
}

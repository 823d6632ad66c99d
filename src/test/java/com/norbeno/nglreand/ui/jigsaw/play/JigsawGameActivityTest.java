/*
 * Drives the jigsaw screens under Robolectric. Picking a picture on the home list starts the game
 * with the picture's name as an extra. The game lays out a 3 by 3 grid of JiImageView children,
 * holds the last piece back as the gap, and lets a touched piece slide only when it sits beside
 * the gap. Start shuffles by a count read from the saved level. Undo is free, or with
 * PayState.childPaid set it waits until a payment goes through. Static state shared across tests
 * (the pay flag, the saved level, the logged-in user) is reset after each one.
 */
package com.norbeno.nglreand.ui.jigsaw.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.pay.PayState;
import app.image.ordering.ImageSplitter;
import app.pay.dialog.PayDialog;
import app.storage.prefs.PrefsStore;
import app.zodiac.ZodiacSizes;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.ui.jigsaw.home.JiHomeActivity;
import com.norbeno.nglreand.ui.jigsaw.set.JiSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Choose a picture, shuffle, slide, solve, and the pay-gated undo. */
@RunWith(RobolectricTestRunner.class)
public class JigsawGameActivityTest {

    @After
    public void tearDown() {
        // The pay flag is static and would otherwise switch the gate on in later tests.
        PayState.childPaid = false;
        // Level 1 is the default the level screen's test starts from, where it gives seven
        // shuffles.
        PrefsStore.putInt2("key_set_level", 1);
        UserManager.getInstance().logout();
        // Flushes anything the logout posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JigsawGameActivity open(String name) {
        // The picture is chosen by its name under "key_name".
        Intent intent = new Intent().putExtra("key_name", name);
        return Robolectric.buildActivity(JigsawGameActivity.class, intent).setup().get();
    }

    private static JiImageView cell(Activity activity, int index) {
        // Children of game_view are in grid order, so cell i sits at row i / 3 and column i % 3.
        return (JiImageView) ((ViewGroup) activity.findViewById(R.id.game_view)).getChildAt(index);
    }

    /** The slide animation runs to its end. */
    private static void settle() {
        // Moves the paused main looper's clock forward a second, so a slide animation shorter than
        // that reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger on a piece; touches closer than 300 ms apart are dropped by the game. */
    private static void touch(Activity activity, int index) throws InterruptedException {
        // The real sleep lets the game's 300 ms touch window pass; without it the touch would be
        // dropped and nothing would move.
        Thread.sleep(310);
        long now = SystemClock.uptimeMillis();
        // Only a down event at 1,1 inside the piece is sent, so the game acts on the finger going
        // down.
        cell(activity, index).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
    }

    private static int misplaced(Activity activity) {
        int count = 0;
        for (int i = 0; i < 9; i++) {
            int index = cell(activity, i).getIndex();
            // A cell with index -1 holds no piece and is skipped, so the gap never counts as
            // misplaced.
            if (index != -1 && index != i) count++;
        }
        return count;
    }

    @Test
    public void choosingAPictureOpensItCutIntoAGridWithTheLastCellEmpty() throws InterruptedException {
        Activity home = Robolectric.buildActivity(JiHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // The home list offers 12 pictures once its first layout has run.
        assertEquals(12, list.getAdapter().getItemCount());
        // Without this sleep the click on the list would fall inside the same 300 ms window.
        Thread.sleep(310);
        // Position 2 is the picture named "虎", drawn from R.drawable.a3.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(JigsawGameActivity.class.getName(), started.getComponent().getClassName());

        JigsawGameActivity game = Robolectric.buildActivity(JigsawGameActivity.class, started).setup().get();
        settle();
        assertEquals("虎", ((TextView) game.findViewById(R.id.tv_name)).getText().toString());
        // Cuts the same drawable again and samples pixel 5,5 of piece 4, the centre, to prove the
        // shown piece is the matching cut.
        int colour = ImageSplitter.split(game, R.drawable.a3, 3, 3).get(4).getBitmap().getPixel(5, 5);
        assertEquals(colour, cell(game, 4).getImagePiece().getBitmap().getPixel(5, 5));
        ZodiacSizes sizes = new ZodiacSizes(game.getResources());
        for (int i = 0; i < 8; i++) {
            assertEquals(i, cell(game, i).getIndex());
            // Columns step by the large size and rows by the medium size; for example cell 5 sits
            // at left 2 × large and top 1 × medium.
            assertEquals(i % 3 * sizes.getLargeSize(), cell(game, i).getLeft());
            assertEquals(i / 3 * sizes.getMediumSize(), cell(game, i).getTop());
        }
        // The last cell starts empty; this is the gap the other pieces slide into.
        assertNull(cell(game, 8).getImagePiece());
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_start).getVisibility());
    }

    @Test
    public void aPieceBesideTheGapSlidesOneElsewhereStaysAndSolvingShowsTheResult() throws InterruptedException {
        JigsawGameActivity game = open("鼠");
        settle();

        // Cell 0 is not beside the gap at 8, so the touch changes nothing.
        touch(game, 0);
        assertEquals(0, cell(game, 0).getIndex());
        assertNull(cell(game, 8).getImagePiece());

        // Cell 5 is directly above 8, so its piece slides into the gap and cell 5 becomes the gap.
        touch(game, 5);
        assertEquals(5, cell(game, 8).getIndex());
        assertNull(cell(game, 5).getImagePiece());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.iv_result).getVisibility());

        // Touching cell 8 slides the piece back. The grid is then in order, so it counts as
        // solved.
        touch(game, 8);
        assertEquals(5, cell(game, 5).getIndex());
        // Solved: the held-back last piece fills the gap and the result shows.
        assertEquals(8, cell(game, 8).getIndex());
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_result).getVisibility());
    }

    @Test
    public void aSlideCutShortByTheNextPictureLeavesThatPictureWhole() throws InterruptedException {
        // With the pay gate on, the next-picture button is shown.
        PayState.childPaid = true;
        JigsawGameActivity game = open("鼠");
        settle();
        Thread.sleep(310);
        long now = SystemClock.uptimeMillis();
        // The touch is sent without settling, so the slide is still running when the next picture
        // is chosen.
        cell(game, 5).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.findViewById(R.id.iv_after).performClick();
        settle();
        // The new picture must come up whole, with piece 5 in its own cell and the gap at 8, not
        // the half-finished slide.
        assertEquals(5, cell(game, 5).getIndex());
        assertNull(cell(game, 8).getImagePiece());
    }

    @Test
    public void startShufflesWithTheSetCountAndFreeUndoWalksItBack() {
        // Level 0 gives four shuffles.
        PrefsStore.putInt2("key_set_level", 0);
        JigsawGameActivity game = open("龙");
        settle();

        game.findViewById(R.id.iv_start).performClick();
        settle();

        int moved = misplaced(game);
        // Four shuffle slides can put at most four pieces out of place, and the test requires at
        // least one.
        assertTrue("moved " + moved, moved >= 1 && moved <= 4);
        // The start button hides once the board is shuffled.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.iv_start).getVisibility());
        // Without the pay gate undo is free and hidden; four undos take back at most four moves.
        for (int i = 0; i < 4; i++) {
            // tv_net_tips is the undo control. Each click, once its animation settles, takes back
            // one slide, so four undos cover every shuffle step.
            game.findViewById(R.id.tv_net_tips).performClick();
            settle();
        }
        assertEquals(0, misplaced(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_result).getVisibility());
    }

    @Test
    public void withThePayGateOnUndoAsksToPayAndWorksOncePaid() throws InterruptedException {
        PayState.childPaid = true;
        String openId = Session.logIn("小明");
        // Logs a user in with a balance of 2, so the undo payment can go through.
        Session.recharge(openId, 2f);
        JigsawGameActivity game = open("马");
        settle();
        TextView undo = game.findViewById(R.id.tv_net_tips);
        assertEquals(View.VISIBLE, undo.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.iv_after).getVisibility());
        // Until paid, the undo control reports that undo is not enabled.
        assertEquals("未开启回退功能", undo.getText().toString());
        // Piece 7 slides into the gap at 8, giving undo something to take back.
        touch(game, 7);

        undo.performClick();
        Session.idle();
        PayDialog dialog = (PayDialog) game.getSupportFragmentManager().findFragmentByTag("tag");
        // Undo while unpaid only opens the PayDialog tagged "tag"; the slide stays, with piece 7
        // still in cell 8.
        assertEquals(7, cell(game, 8).getIndex());

        // Confirming payment and idling lets the charge finish, after which the control reports
        // undo enabled.
        dialog.getView().findViewById(R.id.tv_pay_sure).performClick();
        Session.idle();
        assertEquals("已开启回退功能", undo.getText().toString());
        undo.performClick();
        settle();
        // The paid undo puts piece 7 back in its own cell.
        assertEquals(7, cell(game, 7).getIndex());

        // The menu's first item opens the shuffle setting, and its answer reloads the picture.
        game.findViewById(R.id.iv_more).performClick();
        // The menu is a popup window; its first item comes from the framework's layout.
        shadowOf(game.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.norbeno.frameworklib.R.id.tv_item0).performClick();
        // The level screen is started for a result, so its answer comes back to the game.
        Intent setting = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(JiSetActivity.class.getName(), setting.getComponent().getClassName());
    }
}

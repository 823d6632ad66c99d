/*
 * Exercises the gobang screen under Robolectric: the mode buttons, play against the AI and between
 * two players, undo, winning lines, the turn timer, background music, leaving, and the mode menu.
 * Each test opens GobangActivity, picks a mode and waits out the start animation on the main
 * looper. It then taps the 15 x 15 board by cell and reads stones back through
 * getLastChessPosition. Clicks and taps first sleep 310 ms of real time, past the app's click
 * guard. tearDown clears the stored AI mode, the media player listener and any replaced Rx
 * computation scheduler, so no setting carries into the next test.
 */
package com.norbeno.nglreand.ui.gobang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.gobang.exit.GobangExitDialog;
import com.norbeno.nglreand.ui.gobang.view2.ChessBoardView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.util.SoundPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GobangActivityTest {
    private GobangActivity activity;
    private ChessBoardView board;

    @Before
    public void setUp() {
        // Robolectric's player plays nothing, but must be told the background music exists.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        GobangModelActivity.saveAiMode(false);
        ShadowMediaPlayer.setCreateListener(null);
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private void idle(long millis) {
        // Advances the main looper's clock and runs every task due within it, so delayed
        // animations and timers fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the game and picks a mode; the start animation takes 1.8 s. */
    private void start(int modeButton) throws InterruptedException {
        activity = Robolectric.buildActivity(GobangActivity.class).setup().get();
        board = activity.findViewById(R.id.boardView);
        click(modeButton);
        idle(2000);
    }

    /** ClickUtils drops a second click within 300 ms, as it does a user's. */
    private void click(int id) throws InterruptedException {
        Thread.sleep(310);
        activity.findViewById(id).performClick();
        idle(0);
    }

    private void tap(int x, int y) throws InterruptedException {
        Thread.sleep(310);
        float box = board.getBoxWidth();
        // The board acts on ACTION_UP at the centre of a cell. With 60-pixel cells, cell (3, 8) is
        // hit at (210, 510).
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x + 0.5f) * box, (y + 0.5f) * box, 0));
        idle(100);
    }

    /** The board cell of the last stone of one colour, read back from where it is drawn. */
    private Point last(boolean white) {
        float[] position = board.getLastChessPosition(white);
        float box = board.getBoxWidth();
        // Truncating pixel / cell width turns the drawn position back into a cell; null means no
        // stone of that colour is on the board.
        return position == null ? null : new Point((int) (position[0] / box), (int) (position[1] / box));
    }

    private int imageOf(int id) {
        // Returns the resource id Robolectric records as the source of the image's drawable.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void againstTheAiItAnswersAndUndoTakesBackBothStones() throws InterruptedException {
        start(R.id.iv_pk_ai);
        assertTrue(GobangModelActivity.isAiMode());
        // When the coin gives the AI the first move, its stone comes after about 2 s.
        idle(2500);
        // Whichever colour is to move after the opening wait is the player's.
        boolean mine = board.getNextIsWhite();
        tap(3, 8);
        assertEquals(new Point(3, 8), last(mine));

        // Alternates real 50 ms sleeps with 200 ms of looper time until the turn comes back to the
        // player, for at most 200 rounds.
        for (int i = 0; i < 200 && board.getNextIsWhite() != mine; i++) {
            Thread.sleep(50);
            idle(200);
        }
        assertEquals(mine, board.getNextIsWhite());
        Point answer = last(!mine);
        // The answer lies on the 15 x 15 board and not on the player's cell.
        assertTrue(answer.x >= 0 && answer.x < 15 && answer.y >= 0 && answer.y < 15);
        assertFalse(answer.equals(new Point(3, 8)));

        click(R.id.tv_regret);
        // In AI mode one undo removes both the AI's answer and the player's stone, so the player
        // has no stone left and moves again.
        assertNull(last(mine));
        assertEquals(mine, board.getNextIsWhite());
    }

    @Test
    public void aFiveOfTheAiIsNoWinForThePlayer() throws InterruptedException {
        start(R.id.iv_pk_ai);
        idle(2500);
        boolean mine = board.getNextIsWhite();
        // the stones the player and the AI put down, the AI's five on row 13
        for (int i = 0; i < 5; i++) {
            // placeChess alternates colours. The player gets four stones on row 1 and a fifth far
            // away at (14, 14), while the AI fills row 13 from column 0 to 4.
            if (i < 4) board.placeChess(new Point(i, 1));
            else board.placeChess(new Point(14, 14));
            board.placeChess(new Point(i, 13));
        }
        assertEquals(new Point(4, 13), last(!mine));
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(board.isGameOver());
        // A win for the AI ends the game without showing the success view.
        assertEquals(View.GONE, activity.findViewById(R.id.view_success).getVisibility());
    }

    @Test
    public void theMusicFadesInToTheSetVolumeAndTheTurnOutlivesARotation() throws InterruptedException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer shadow created from here on is collected, and the first one is the
        // background music.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<GobangActivity> controller = Robolectric.buildActivity(GobangActivity.class).setup();
        activity = controller.get();
        board = activity.findViewById(R.id.boardView);
        idle(1600);
        // After 1.6 s the fade-in has reached SoundPlayer.volume.
        assertEquals(SoundPlayer.volume, players.get(0).getLeftVolume(), 0.001f);

        click(R.id.iv_pk_two);
        idle(2000);
        tap(7, 7);
        // White opens, so after one stone black is to move.
        assertFalse(board.getNextIsWhite());
        // Recreating the activity keeps the white stone and black's turn.
        controller.recreate();
        board = controller.get().findViewById(R.id.boardView);
        assertEquals(new Point(7, 7), last(true));
        assertFalse(board.getNextIsWhite());
    }

    @Test
    public void twoPlayersAlternateAndUndoWaitsForItsCooldown() throws InterruptedException {
        start(R.id.iv_pk_two);
        assertFalse(GobangModelActivity.isAiMode());
        assertEquals("执白子先手", text(R.id.tv_tipss));
        tap(7, 7);
        assertEquals(new Point(7, 7), last(true));
        // The opponent's avatar highlight marks black's turn.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_he_avatar_bg).getVisibility());
        // A tap on an occupied cell places nothing, and the turn stays with black.
        tap(7, 7);
        assertNull(last(false));
        tap(8, 8);
        assertEquals(new Point(8, 8), last(false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_my_avatar_bg).getVisibility());

        // The first undo takes back black's stone at once. A second undo right after it is refused
        // and leaves white's stone, until 8 s of looper time have passed.
        click(R.id.tv_regret);
        assertNull(last(false));
        click(R.id.tv_regret);
        assertEquals(new Point(7, 7), last(true));
        idle(8000);
        click(R.id.tv_regret);
        assertNull(last(true));
        assertTrue(board.getNextIsWhite());
    }

    @Test
    public void fiveInARowEndsTheGameAndVsStartsTheNext() throws InterruptedException {
        start(R.id.iv_pk_two);
        // White fills row 5 from column 2 to 5 and black fills row 6; then white's stone at (6, 5)
        // makes five.
        for (int i = 0; i < 4; i++) {
            tap(2 + i, 5);
            tap(2 + i, 6);
        }
        tap(6, 5);
        // The board checks for five when it is drawn; Robolectric draws no window itself.
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(board.isGameOver());
        // The win shows the success view and turns the vs button into its play-again image.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_success).getVisibility());
        assertEquals(R.drawable.ic_gobang_again, imageOf(R.id.tv_vs));
        // A tap after the end places nothing, so white's last stone is still the winning one.
        tap(9, 9);
        assertEquals(new Point(6, 5), last(true));

        // The next round waits for the winning line's flash.
        Thread.sleep(1600);
        click(R.id.tv_vs);
        // Vs starts a new round, which clears the board and hides the success view.
        assertFalse(board.isGameOver());
        assertNull(last(true));
        assertEquals(View.GONE, activity.findViewById(R.id.view_success).getVisibility());
    }

    @Test
    public void theTurnTimerRunningOutEndsTheGame() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler the app asks Rx for becomes this test clock, so the turn
        // timer moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        start(R.id.iv_pk_two);
        clock.advanceTimeBy(119, TimeUnit.SECONDS);
        idle(0);
        // At 119 s into a 120 s turn, one second remains and the game goes on.
        assertEquals("00:01", text(R.id.tv_my_time));
        assertFalse(board.isGameOver());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // The final second runs out, and 2 s of looper time let the timeout show.
        idle(2000);
        assertEquals("已超时", text(R.id.tv_tipss));
        assertTrue(board.isGameOver());
        assertEquals(R.drawable.ic_gobang_again, imageOf(R.id.tv_vs));
    }

    @Test
    public void leavingARunningGameAsksFirst() throws InterruptedException {
        activity = Robolectric.buildActivity(GobangActivity.class).setup().get();
        // Before any mode is chosen, back finishes the activity straight away.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        start(R.id.iv_pk_two);
        // During a game, back opens the exit dialog; cancel closes it and the activity stays.
        activity.onBackPressed();
        idle(0);
        exitDialog().getView().findViewById(R.id.tv_btn_cancel).performClick();
        idle(0);
        assertNull(exitDialog());
        assertFalse(activity.isFinishing());

        // The on-screen back button opens the same dialog, and confirming finishes the activity.
        click(R.id.iv_back);
        exitDialog().getView().findViewById(R.id.tv_btn_sure).performClick();
        assertTrue(activity.isFinishing());
    }

    private GobangExitDialog exitDialog() {
        // Scans the attached fragments for the exit dialog and returns null when none is present.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GobangExitDialog) return (GobangExitDialog) fragment;
        }
        return null;
    }

    @Test
    public void theModeSetFromTheMenuRestartsTheRound() throws InterruptedException {
        start(R.id.iv_pk_two);
        tap(3, 8);
        // The first menu item starts the mode screen for a result, with request code 100.
        click(R.id.iv_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.norbeno.frameworklib.R.id.tv_item0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);

        // The mode screen is built separately from the captured intent. Its second item sets AI
        // mode, and its result is handed back to the game by hand.
        Activity setting = Robolectric.buildActivity(GobangModelActivity.class, started.intent).setup().get();
        setting.findViewById(R.id.tv_setting_item1).performClick();
        shadowOf(activity).receiveResult(started.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        idle(0);

        // The returned mode switches the board to AI, starts a new round and changes the title
        // image.
        assertTrue(board.isAiMode());
        // A new round: the old stone is gone (the AI may already have opened on a diagonal).
        assertFalse(new Point(3, 8).equals(last(true)));
        assertNull(last(false));
        assertEquals(R.drawable.ic_gobang_title_net,
                shadowOf(activity.findViewById(R.id.tv_title).getBackground()).getCreatedFromResId());
    }
}

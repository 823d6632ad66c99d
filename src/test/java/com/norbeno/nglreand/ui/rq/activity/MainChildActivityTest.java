/*
 * Exercises MainChildActivity, the age-tabbed home, through Robolectric. The helper start builds
 * the activity and drains the main looper. The helper tap waits both the wall clock and the looper
 * clock past the app's 300 ms repeat guard, then clicks and drains again. The helper onPage
 * switches the ViewPager and searches only that page's fragment view. Several tests destroy the
 * home and start a new one, so they depend on state stored outside the instance: the tab index,
 * the voice switch and the agreement flag. The @After method writes those back.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.pay.dialog.AgreementDialog;
import app.storage.prefs.PrefsStore;
import app.util.SoundPlayer;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.box.activity.BoxLevelActivity;
import com.norbeno.nglreand.ui.clock.ClockActivity;
import com.norbeno.nglreand.ui.game.view.IndicatorTitleView;
import com.norbeno.nglreand.ui.gobang.GobangActivity;
import com.norbeno.nglreand.ui.jigsaw.home.JiHomeActivity;
import com.norbeno.nglreand.ui.rq.activity.child.AppleCountActivity;
import com.norbeno.nglreand.ui.rq.activity.child.CatCountActivity;
import com.norbeno.nglreand.ui.rq.activity.child.MathActivity;
import com.norbeno.nglreand.ui.rq.activity.child.MathBigActivity;
import com.norbeno.nglreand.ui.rq.activity.child.NumStudyActivity;
import com.norbeno.nglreand.ui.rq.activity.child.StudyProgressActivity;
import com.norbeno.nglreand.ui.xfer.list.XferListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home: its six age tabs, their entries, the puzzle list, the music switch and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class MainChildActivityTest {

    /**
     * The tab, music and agreement tests leave these stored values changed, and the values outlive
     * the activity, so they are reset for the tests that follow.
     */
    @After
    public void reset() {
        PrefsStore.putInt2("key_home_tab_index", 0);
        SoundPlayer.getInstance().setVoiceEnabled(true);
        PrefsStore.putBoolean2("sp_show_agreement", false);
    }

    @Test
    public void aTappedTabShowsItsPageAndIsRememberedOnTheNextStart() {
        ActivityController<MainChildActivity> home = start();
        List<IndicatorTitleView> titles = new ArrayList<>();
        // Walks the indicator's view tree, because the titles are nested views rather than direct
        // children; the walk keeps them in tab order.
        collect(home.get().findViewById(R.id.main_indicator), IndicatorTitleView.class, titles);
        String[] expected = {"3-4岁", "5岁", "6岁", "7岁", "8岁", "益智专区"};
        assertEquals(expected.length, titles.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], titles.get(i).getText().toString());
        }

        // Index 2 is the third tab; the pager must follow it to page 2.
        tap(titles.get(2));
        ViewPager pager = home.get().findViewById(R.id.main_view_pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("1-20以内数一数、加减法 · 学习进度 >", this.<TextView>onPage(home, 2, R.id.five_view_tips).getText().toString());
        // The first instance is destroyed before the second starts, so page 2 on the new instance
        // can only come from the stored tab index.
        home.pause().stop().destroy();

        ActivityController<MainChildActivity> next = start();
        assertEquals(2, ((ViewPager) next.get().findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    /**
     * Pages 1–2 share one layout's ids and pages 3–4 share another's, so each loop repeats the
     * same entries on both pages of a pair. Every entry tap must start exactly the listed screen.
     */
    @Test
    public void eachAgePageEntryOpensItsGame() {
        ActivityController<MainChildActivity> home = start();
        opens(home, 0, R.id.four_view_know_num, NumStudyActivity.class);
        opens(home, 0, R.id.four_view_know_apple, AppleCountActivity.class);
        opens(home, 0, R.id.four_view_tips, StudyProgressActivity.class);
        for (int page = 1; page <= 2; page++) {
            opens(home, page, R.id.five_view_know_num, CatCountActivity.class);
            opens(home, page, R.id.five_view_clock, ClockActivity.class);
            opens(home, page, R.id.five_view_know_add, MathActivity.class);
            opens(home, page, R.id.five_view_know_reduce, MathActivity.class);
            opens(home, page, R.id.five_view_tips, StudyProgressActivity.class);
        }
        for (int page = 3; page <= 4; page++) {
            opens(home, page, R.id.lay_math_add, MathBigActivity.class);
            opens(home, page, R.id.lay_math_reduce, MathBigActivity.class);
            opens(home, page, R.id.lay_math_ride, MathBigActivity.class);
            opens(home, page, R.id.lay_math_except, MathBigActivity.class);
            opens(home, page, R.id.seven_view_tips, StudyProgressActivity.class);
        }
        // The division entry's intent is replayed into a real MathBigActivity, to check that the
        // operation travels in the intent and sets the title.
        tap(onPage(home, 4, R.id.lay_math_except));
        MathBigActivity division = Robolectric.buildActivity(MathBigActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        assertEquals("除法学习", ((TextView) division.findViewById(R.id.tv_title)).getText().toString());
        // Pages 3 and 4 use the same layout and differ only in the range shown in this tip.
        assertEquals("50以内", this.<TextView>onPage(home, 3, R.id.tv_num_tips).getText().toString());
        assertEquals("100以内", this.<TextView>onPage(home, 4, R.id.tv_num_tips).getText().toString());
    }

    @Test
    public void thePuzzleTabListsTheGamesAndOpensEach() {
        ActivityController<MainChildActivity> home = start();
        // Page 5 is the sixth tab, the puzzle area, and it uses the same list id as MainActivity's
        // grid.
        RecyclerView list = onPage(home, 5, R.id.recycler_main_puzzle);
        String[] names = {"层叠消融", "五子棋", "我爱拼图", "推箱子"};
        Class<?>[] games = {XferListActivity.class, GobangActivity.class, JiHomeActivity.class, BoxLevelActivity.class};
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View item = list.getChildAt(i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.tv_game_name)).getText().toString());
            tap(item.findViewById(R.id.lay_game_item));
            // Each tap is checked right away, because assertStarted pops the intent before the
            // next row is tapped.
            assertStarted(home.get(), games[i]);
        }
    }

    @Test
    public void theMusicSwitchIsSavedAndShown() {
        ActivityController<MainChildActivity> home = start();
        TextView music = home.get().findViewById(R.id.tv_main_music);
        assertEquals("关闭音乐", music.getText().toString());
        // One tap turns sound off: the label flips, a toast appears, and key_voice_enable is
        // stored as false.
        tap(music);
        assertEquals("打开音乐", music.getText().toString());
        assertEquals("声音已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(false, PrefsStore.getBoolean2("key_voice_enable", true));
        home.pause().stop().destroy();

        // A fresh instance shows the off label, which proves the label is read from the stored
        // switch.
        assertEquals("打开音乐", ((TextView) start().get().findViewById(R.id.tv_main_music)).getText().toString());
    }

    @Test
    public void theSayTimerStopsWhenTheSystemDestroysTheHome() {
        ActivityController<MainChildActivity> home = start();
        // The private timer handle is read while the activity is alive; the same object must
        // report disposed after the full pause–stop–destroy sequence.
        Disposable timer = ReflectionHelpers.getField(home.get(), "timerDisposable");
        home.pause().stop().destroy();
        assertTrue(timer.isDisposed());
    }

    @Test
    public void theAvatarOpensTheMineScreen() {
        ActivityController<MainChildActivity> home = start();
        tap(home.get().findViewById(R.id.iv_main_avatar));
        assertEquals(MineFragmentActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementShowsUntilItIsAccepted() {
        ActivityController<MainChildActivity> home = start();
        AgreementDialog dialog = agreement(home);
        assertNotNull(dialog);
        // Cancel sends the user to the launcher, an intent with the home category, yet leaves the
        // dialog in the fragment manager (checked next).
        tap(dialog.getView().findViewById(R.id.tv_need_cancel));
        assertTrue(shadowOf(home.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertNotNull(agreement(home));
        // The same dialog instance is still attached, so its confirm view can be tapped.
        // Confirming removes the dialog, and a later start shows none, so acceptance is stored.
        tap(dialog.getView().findViewById(R.id.tv_need_sure));
        assertNull(agreement(home));
        home.pause().stop().destroy();

        assertNull(agreement(start()));
    }

    /**
     * Returns the first AgreementDialog among the activity's fragments, or null when none is
     * attached; the tests use null to mean the dialog is not shown.
     */
    private static AgreementDialog agreement(ActivityController<MainChildActivity> home) {
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementDialog) {
                return (AgreementDialog) fragment;
            }
        }
        return null;
    }

    private static ActivityController<MainChildActivity> start() {
        ActivityController<MainChildActivity> home = Robolectric.buildActivity(MainChildActivity.class).setup();
        idle();
        return home;
    }

    /** A user's tap, after the 300 ms (of the wall clock) in which the app drops a repeated one. */
    private static void tap(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The sleep satisfies a guard that reads the wall clock. This call moves Robolectric's
        // paused looper clock forward by the same 310 ms, so delayed main-thread tasks also run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(310));
        view.performClick();
        // Drains the work the click posted, such as an activity start, a toast or a fragment
        // change, so callers can assert on it at once.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T onPage(ActivityController<MainChildActivity> home, int page, int id) {
        ViewPager pager = home.get().findViewById(R.id.main_view_pager);
        // Switches pages without smooth scrolling, so no scroll animation has to be run; the idle
        // then lets the page's fragment build its view.
        pager.setCurrentItem(page, false);
        idle();
        // The id is searched in that page's fragment view, not in the activity, because paired
        // pages reuse the same ids and the activity would return the first match.
        View pageView = ((app.ui.adapter.TabPagerAdapter) pager.getAdapter()).getItem(page).getView();
        return pageView.findViewById(id);
    }

    private void opens(ActivityController<MainChildActivity> home, int page, int entry, Class<? extends Activity> game) {
        tap(onPage(home, page, entry));
        assertStarted(home.get(), game);
    }

    /**
     * Pops one recorded start intent. When nothing was started the call yields null, and
     * getComponent throws, failing the test.
     */
    private static void assertStarted(Activity from, Class<?> game) {
        assertEquals(game.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search: a matching view is added and its children are not searched, while any
     * other ViewGroup is searched child by child in layout order.
     */
    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}

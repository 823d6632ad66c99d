/*
 * Drives MainActivity under Robolectric and checks its puzzle grid and its two navigation taps.
 * The activity is built and its main looper drained, then the grid's rows are compared in order
 * with four expected names. A tap on the second row must record a start of GobangActivity, and a
 * tap on the avatar a start of MineActivity. Each check pops one recorded start intent, so the
 * second check sees only the intent the avatar tap produced.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.gobang.GobangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other home (banner, puzzle grid, avatar, music): it starts, lists the puzzles, opens them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThePuzzleGridAndTheAvatarOpensTheMineScreen() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main thread during setup, so the grid's rows exist before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView puzzles = activity.findViewById(R.id.recycler_main_puzzle);
        String[] names = {"层叠消融", "五子棋", "我爱拼图", "推箱子"};
        // getChildCount counts the row views actually laid out, not adapter items, so this also
        // requires all four rows to be on screen.
        assertEquals(names.length, puzzles.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) puzzles.getChildAt(i).findViewById(R.id.tv_game_name)).getText().toString());
        }
        Thread.sleep(310); // the grid drops a tap within 300 ms (of the wall clock) of the last one
        puzzles.getChildAt(1).findViewById(R.id.lay_game_item).performClick();
        // getNextStartedActivity removes the intent it returns, so the avatar check below cannot
        // see this one.
        assertEquals(GobangActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.iv_main_avatar).performClick();
        assertEquals(MineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

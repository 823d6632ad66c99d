/*
 * Exercises the game-mode screen under Robolectric, starting with the saved mode set to two
 * players. It checks that the two-player option starts selected and the third option is hidden.
 * Clicking the AI option must store 1 under the chess-model key, set a result of RESULT_OK with an
 * intent, and finish the screen. A second instance must then read that saved choice back.
 */
package com.norbeno.nglreand.ui.gobang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.storage.prefs.PrefsStore;

import com.norbeno.nglreand.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GobangModelActivityTest {

    @After
    public void tearDown() {
        // The saved mode persists beyond one activity, so it is put back to two players; otherwise
        // a later test would open already in AI mode.
        GobangModelActivity.saveAiMode(false);
    }

    @Test
    public void choosingTheAiSavesItAndReturnsAResult() {
        // Fixes the starting state, so the selected and hidden checks below do not depend on an
        // earlier run.
        GobangModelActivity.saveAiMode(false);
        Activity activity = Robolectric.buildActivity(GobangModelActivity.class).setup().get();
        TextView twoPlayers = activity.findViewById(R.id.tv_setting_item0);
        TextView ai = activity.findViewById(R.id.tv_setting_item1);
        assertEquals("双人对战", twoPlayers.getText().toString());
        assertTrue(twoPlayers.isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_setting_item2).getVisibility());

        ai.performClick();

        assertTrue(GobangModelActivity.isAiMode());
        // AI mode is stored as 1, and the 0 passed here is only what comes back when nothing is
        // stored.
        assertEquals(1, PrefsStore.getInt2("key_chess_model_set", 0));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertNotNull(shadow.getResultIntent());
        assertTrue(activity.isFinishing());

        // A fresh instance proves the selection is read from storage and not kept by the screen
        // that just finished.
        Activity reopened = Robolectric.buildActivity(GobangModelActivity.class).setup().get();
        assertTrue(reopened.findViewById(R.id.tv_setting_item1).isSelected());
        assertFalse(reopened.findViewById(R.id.tv_setting_item0).isSelected());
    }
}

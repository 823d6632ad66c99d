/*
 * Checks the jigsaw level screen, which saves the chosen level under "key_set_level".
 * JiSetActivity.getShuffleCount maps that level to a shuffle count: level 1, the starting state,
 * gives 7, level 0 gives 4, and level 2 gives 10. Choosing a level returns RESULT_OK with an
 * intent, and a new instance shows the saved choice selected.
 */
package com.norbeno.nglreand.ui.jigsaw.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import app.storage.prefs.PrefsStore;

import com.norbeno.nglreand.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JiSetActivityTest {

    @After
    public void tearDown() {
        // The level is stored beyond the activity, so it is set back to 1 for the next test.
        PrefsStore.putInt2("key_set_level", 1);
    }

    @Test
    public void theChosenLevelIsSavedAndSetsTheShuffleCount() {
        // With level 1 saved, seven shuffles are expected and the middle option starts selected.
        assertEquals(7, JiSetActivity.getShuffleCount());
        Activity activity = Robolectric.buildActivity(JiSetActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.tv_setting_item1).isSelected());
        TextView easiest = activity.findViewById(R.id.tv_setting_item0);
        assertEquals("入门", easiest.getText().toString());

        // Clicking the first option saves level 0, which cuts the count to four.
        easiest.performClick();

        assertEquals(4, JiSetActivity.getShuffleCount());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
        Activity reopened = Robolectric.buildActivity(JiSetActivity.class).setup().get();
        assertTrue(reopened.findViewById(R.id.tv_setting_item0).isSelected());
        // Choosing from a fresh instance also saves at once, and the third option raises the count
        // to ten.
        reopened.findViewById(R.id.tv_setting_item2).performClick();
        assertEquals(10, JiSetActivity.getShuffleCount());
    }
}

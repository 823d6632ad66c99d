package com.norbeno.nglreand.ui.box.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norbeno.nglreand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoxActivityTest {

    @Test
    public void theRulesScreenListsTheRules() {
        BoxIntroActivity activity = Robolectric.buildActivity(BoxIntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_game_intro);
        String[] rules = activity.getResources().getStringArray(R.array.box_game_intro);
        assertEquals(rules.length, list.getAdapter().getCount());
        assertTrue(list.getChildCount() > 0);
        assertEquals(rules[0], ((TextView) list.getChildAt(0)).getText().toString());
    }
}

package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norbeno.nglreand.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The other home (banner, avatar, music): it starts, and its avatar opens the mine screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndTheAvatarOpensTheMineScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_main_avatar).performClick();
        assertEquals(MineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

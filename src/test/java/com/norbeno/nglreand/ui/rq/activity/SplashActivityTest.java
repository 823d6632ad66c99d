package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import app.config.pay.PayState;
import app.storage.prefs.PrefsStore;

import com.norbeno.nglreand.application.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the pay switch from the server, then the home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void payGateOff() {
        PayState.childPaid = false;
        PrefsStore.putBoolean2("key_pay_enable", false);
    }

    @Test
    public void theStartScreenTurnsThePaySwitchOnFromTheServerAndOpensTheHome() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Session.idle();
        assertTrue(PayState.childPaid);
        assertEquals(MainChildActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

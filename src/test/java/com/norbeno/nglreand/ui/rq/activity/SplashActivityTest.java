/*
 * Checks that SplashActivity passes the server's pay switch on to the home and about screens. The
 * helper logs a user in, runs the launcher, and requires it to start MainChildActivity and finish.
 * It then builds that home from the launcher's own intent, plus an AboutActivity. The recharge and
 * share rows on the home and the two account rows on the about screen must be visible with the
 * switch on and gone with it off. The switch and its derived flags are static or stored, so @After
 * restores them.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.config.pay.FlagHolder;
import app.config.pay.PayState;
import app.storage.prefs.PrefsStore;

import appserver.AppServer;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: the pay switch from the server, then the home; the switch shows the account rows. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void payGateOff() {
        // Puts pay331 back to 1, the value the first test relies on without setting it, and clears
        // the flags the launcher derives from it in static fields and preferences.
        AppServer.start().setParam("pay331", "1");
        PayState.childPaid = false;
        FlagHolder.enabled = false;
        PrefsStore.putBoolean2("key_pay_enable", false);
    }

    /** Starts from the launcher and opens the home it starts; the user is logged in. */
    private static Activity[] startHomeAndAbout() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 0);
        Session.logIn("小明");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the launcher finish its start-up work before its started intent is read.
        Session.idle();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainChildActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The home is built from the launcher's intent, so it receives whatever extras the
        // launcher attached.
        return new Activity[] {
                Robolectric.buildActivity(MainChildActivity.class, home).setup().get(),
                Robolectric.buildActivity(AboutActivity.class).setup().get()};
    }

    /**
     * Index 0 is the home and index 1 the about screen; all four rows must share the one expected
     * visibility.
     */
    private static void assertShown(int visibility, Activity[] homeAndAbout) {
        assertEquals(visibility, homeAndAbout[0].findViewById(R.id.tv_main_recharge).getVisibility());
        assertEquals(visibility, homeAndAbout[0].findViewById(R.id.tv_main_study_share).getVisibility());
        assertEquals(visibility, homeAndAbout[1].findViewById(R.id.tv_login_out).getVisibility());
        assertEquals(visibility, homeAndAbout[1].findViewById(R.id.tv_login_un_register).getVisibility());
    }

    @Test
    public void theServersPaySwitchOnShowsTheRechargeShareAndLogoutRows() {
        Activity[] homeAndAbout = startHomeAndAbout();
        // The server's 1 must have become the static child-paid flag before the rows are checked.
        assertTrue(PayState.childPaid);
        assertShown(View.VISIBLE, homeAndAbout);
    }

    @Test
    public void withThePaySwitchOffTheyStayHidden() {
        // Set before startHomeAndAbout, because the launcher reads the switch when it starts.
        AppServer.start().setParam("pay331", "0");
        assertShown(View.GONE, startHomeAndAbout());
    }
}

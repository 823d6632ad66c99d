/*
 * Checks that Robolectric's application is an MApplication and that its start-up ran. That
 * start-up must register the app with AppHolder and LitePal, set a main route in RouteRegistry,
 * and point Bugly's Beta at the upgrade_dialog layout.
 */
package com.norbeno.nglreand.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.core.AppHolder;
import app.router.RouteRegistry;

import com.norbeno.nglreand.R;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MApplicationTest {

    @Test
    public void theManifestsApplicationRunsItsStartChain() {
        Application app = RuntimeEnvironment.getApplication();
        // TestApplication extends MApplication, so the instanceof check passes and MApplication's
        // onCreate still runs through super.
        assertTrue(app instanceof MApplication);
        assertSame(app, AppHolder.getApplication());
        assertSame(app, LitePalApplication.getContext());
        assertNotNull(RouteRegistry.getInstance().getMainRoute());
        assertEquals(R.layout.upgrade_dialog, Beta.upgradeDialogLayoutId);
    }
}

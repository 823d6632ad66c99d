/*
 * Tests the about screen, opened before each test with FlagHolder.enabled set and a user logged in
 * through Session. The agreement link opens a WebViewActivity showing a bundled page. That page
 * hands other links to an outside viewer and exposes a JsBridge that can retitle it, hide its bar
 * and close it. Log out and account cancellation both clear the user and finish the screen. The
 * mine screen's recommend row and the debug screen are also covered. Session.idle runs the queued
 * work after each click, so the asserts see its results.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.pay.FlagHolder;

import com.norbeno.frameworklib.ui.activity.WebViewActivity;
import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.widget.webview.JsBridge;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.wxapi.share.InviteDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The about screen: agreement pages, log out, cancel account; and the debug screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity about;

    @Before
    public void openAbout() {
        // The flag is static, so the @After method turns it off again.
        FlagHolder.enabled = true;
        Session.logIn("小明");
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void resetFlag() {
        FlagHolder.enabled = false;
    }

    @Test
    public void theAgreementOpensAsAWebPage() {
        about.findViewById(R.id.tv_agreement).performClick();
        Session.idle();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The agreement is a bundled asset page, and the title bar shows its name.
        assertEquals("file:////android_asset/UserAgreement/agreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        WebView web = page.findViewById(R.id.web_view);
        // The client is called as the WebView would call it for a tapped link. The page keeps the
        // asset loaded and starts an ACTION_VIEW intent for the link instead.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/");
        assertEquals("file:////android_asset/UserAgreement/agreement.html", shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.com/"), browser.getData());

        // The bridge is registered under "AppInterface", the name the page's script uses.
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("AppInterface");
        bridge.setTitle("新标题");
        bridge.setToolbarVisibility(0);
        // Runs whatever the bridge calls queued before the title and bar are checked.
        Session.idle();
        assertEquals("新标题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Passing 0 to setToolbarVisibility hides the web title row.
        assertEquals(View.GONE, page.findViewById(R.id.tv_web_title).getVisibility());
        bridge.goBack();
        Session.idle();
        // goBack from the bridge closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void loggingOutForgetsTheUserAndOpensTheLoginScreen() {
        about.findViewById(R.id.tv_login_out).performClick();
        Session.idle();
        // Logging out forgets the user, opens RegisterActivity and finishes the about screen.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void cancellingTheAccountAsksTheServerThenLogsOut() {
        about.findViewById(R.id.tv_login_un_register).performClick();
        Session.idle();
        // The toast comes only after the server answers, hence the idle before it.
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(about.isFinishing());

        // The user is now logged out, so the same button only shows the not-logged-in toast.
        Robolectric.buildActivity(AboutActivity.class).setup().get()
                .findViewById(R.id.tv_login_un_register).performClick();
        Session.idle();
        assertEquals("您未登陆账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMineScreensRecommendRowOpensTheShareSheet() {
        MineFragmentActivity mine = Robolectric.buildActivity(MineFragmentActivity.class).setup().get();
        mine.findViewById(R.id.min_lay_recommend).performClick();
        Session.idle();
        boolean shown = false;
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            // Every fragment is checked, because the invite dialog is found by type and not by
            // tag.
            shown |= fragment instanceof InviteDialog;
        }
        assertTrue(shown);
    }

    @Test
    public void theDebugScreenListsTheServersParameters() {
        TestActivity debug = Robolectric.buildActivity(TestActivity.class).setup().get();
        Session.idle();
        String shown = ((TextView) debug.findViewById(R.id.tv_config)).getText().toString();
        // The debug screen shows the server's parameters as JSON text, and the test looks for the
        // pay331 entry with value "1".
        assertTrue(shown, shown.contains("\"paramcode\":\"pay331\",\"paramvalue\":\"1\""));
    }
}

/*
 * Tests RegisterActivity, the login screen, with the test playing the QQ and WeChat side. The test
 * registers the QQ or WeChat package with the package manager so the app finds it installed. A QQ
 * login starts an activity for result aimed at the QQ package, and the test answers with a JSON
 * response. A WeChat login is answered through the SDK's messaging, which delivers an
 * authorisation code to WXEntryActivity; that activity trades the code and registers the user.
 * Logging in needs the agreement tick, which is saved. Each test starts logged out and ends with
 * the screen destroyed and the tick cleared.
 */
package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.storage.prefs.PrefsStore;

import com.norbeno.frameworklib.login.loginwx.WxLoginHelper;
import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.norbeno.nglreand.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The login screen, with QQ's and WeChat's side played by the test. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ActivityController<RegisterActivity> screen;
    private RegisterActivity activity;

    @Before
    public void openLoginScreen() {
        UserManager.getInstance().logout();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void closeLoginScreen() {
        // The test may already have replaced screen, so whichever controller is current is torn
        // down here.
        screen.pause().stop().destroy();
        // The tick is saved beyond the screen, so it is cleared for the next test.
        PrefsStore.putBoolean2("sp_user_agreement", false);
    }

    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        // Registering a package with one signature makes the app see that app as installed.
        app.signatures = new Signature[] {new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private void tickAgreement() {
        activity.findViewById(R.id.tv_login_agreement).performClick();
    }

    /** Taps QQ and answers as the QQ app would. */
    private void qqAnswers(int resultCode, String response) {
        activity.findViewById(R.id.iv_login_qq).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The login request must be addressed to the QQ package.
        assertEquals(Tencent.QQ_PACKAGE, request.intent.getPackage());
        // The result comes back as QQ sends it: a result code, with the JSON under KEY_RESPONSE.
        shadowOf(activity).receiveResult(request.intent, resultCode,
                new Intent().putExtra(Tencent.KEY_RESPONSE, response));
        // Lets the login work that follows the answer finish.
        Session.idle();
    }

    @Test
    public void loginWaitsForTheAgreementTickWhichIsKept() {
        install(Tencent.QQ_PACKAGE);
        View agreement = activity.findViewById(R.id.tv_login_agreement);
        assertFalse(agreement.isSelected());
        activity.findViewById(R.id.iv_login_qq).performClick();
        assertEquals(activity.getString(R.string.str_agreement_select_tips), ShadowToast.getTextOfLatestToast());
        // Without the tick, the screen shows a toast and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        tickAgreement();
        assertTrue(agreement.isSelected());
        activity.findViewById(R.id.iv_login_qq).performClick();
        assertEquals(Tencent.QQ_PACKAGE, shadowOf(activity).getNextStartedActivityForResult().intent.getPackage());

        // Destroying the screen and opening a new one proves the tick is read back from storage.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        assertTrue(screen.get().findViewById(R.id.tv_login_agreement).isSelected());
    }

    @Test
    public void qqLoginRegistersTheUserAndTheMineScreenShowsThem() {
        // The mine screen is opened first and shows its logged-out layout, so its later change
        // shows it refreshed live.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.lay_login_no).getVisibility());
        install(Tencent.QQ_PACKAGE);
        tickAgreement();
        // ret 0 marks success, and the openid and nickname in this response become the logged-in
        // user.
        qqAnswers(Activity.RESULT_OK, "{\"ret\":0,\"openid\":\"qq-openid-7\",\"access_token\":\"t7\","
                + "\"expires_in\":\"7776000\",\"nickname\":\"小红\",\"figureurl_qq\":\"\",\"gender\":\"女\"}");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("qq-openid-7", UserManager.getInstance().getOpenId());
        assertEquals("小红", UserManager.getInstance().getNickname());
        // A successful login closes the login screen.
        assertTrue(activity.isFinishing());
        // The login event (100) refreshes the open mine screen.
        assertEquals(View.GONE, mine.findViewById(R.id.lay_login_no).getVisibility());
        assertEquals("小红", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void weChatLoginTradesItsCodeAtWeChatAndRegistersTheUser() throws InterruptedException {
        install("com.tencent.mm");
        tickAgreement();
        // lay_login_view starts the WeChat login.
        activity.findViewById(R.id.lay_login_view).performClick();
        // WeChat answers the request with an authorisation code, sent to the app's WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        // Builds the reply WeChat would send back: the app as target, the sendresp content, and a
        // bundle holding the auth response and token key.
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = activity.getPackageName();
        reply.content = "weixin://sendresp";
        reply.bundle = new Bundle();
        resp.toBundle(reply.bundle);
        reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Cleared so the next started activity is the one the reply delivers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), reply));
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), delivered.getComponent().getClassName());
        // Building WXEntryActivity with the delivered intent passes the code to the app.
        Robolectric.buildActivity(WXEntryActivity.class, delivered).setup();
        // The code exchange finishes off the main thread, so the loop waits up to 500 × 10 ms = 5
        // s, idling the main looper each time.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            Session.idle();
        }
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());
        // The open id is the one WxLoginHelper got from the exchange.
        assertEquals(WxLoginHelper.openId, UserManager.getInstance().getOpenId());
        assertTrue(UserManager.getInstance().getNickname().startsWith("微信用户"));
    }

    @Test
    public void aCancelledOrImpossibleLoginSaysSoAndKeepsTheScreen() {
        tickAgreement();
        activity.findViewById(R.id.iv_login_qq).performClick();
        // QQ is not installed yet, so the click ends in the login error toast.
        Session.idle();
        assertEquals(activity.getString(R.string.str_error_login), ShadowToast.getTextOfLatestToast());

        install(Tencent.QQ_PACKAGE);
        // A cancelled QQ answer gives the cancel toast.
        qqAnswers(Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.str_cancel_login), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_login_wechat).performClick();
        // WeChat is not installed, so its button only shows a toast.
        assertEquals(activity.getString(R.string.str_no_wx_install), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        // None of these attempts log anyone in or close the screen.
        assertFalse(activity.isFinishing());
    }
}

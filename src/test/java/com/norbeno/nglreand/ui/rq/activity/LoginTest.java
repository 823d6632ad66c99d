package com.norbeno.nglreand.ui.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The login screen, with QQ's side played by the test. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private RegisterActivity activity;

    @Before
    public void openLoginScreen() {
        UserManager.getInstance().logout();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = Tencent.QQ_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** Taps QQ and answers as the QQ app would. */
    private void qqAnswers(int resultCode, String response) {
        activity.findViewById(R.id.iv_login_qq).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Tencent.QQ_PACKAGE, request.intent.getPackage());
        shadowOf(activity).receiveResult(request.intent, resultCode,
                new Intent().putExtra(Tencent.KEY_RESPONSE, response));
        Session.idle();
    }

    @Test
    public void qqLoginRegistersTheUserAndTheMineScreenShowsThem() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.lay_login_no).getVisibility());
        installQq();
        qqAnswers(Activity.RESULT_OK, "{\"ret\":0,\"openid\":\"qq-openid-7\",\"access_token\":\"t7\","
                + "\"expires_in\":\"7776000\",\"nickname\":\"小红\",\"figureurl_qq\":\"\",\"gender\":\"女\"}");
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("qq-openid-7", UserManager.getInstance().getOpenId());
        assertEquals("小红", UserManager.getInstance().getNickname());
        assertTrue(activity.isFinishing());
        // The login event (100) refreshes the open mine screen.
        assertEquals(View.GONE, mine.findViewById(R.id.lay_login_no).getVisibility());
        assertEquals("小红", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aCancelledOrImpossibleLoginSaysSoAndKeepsTheScreen() {
        activity.findViewById(R.id.iv_login_qq).performClick();
        Session.idle();
        assertEquals(activity.getString(R.string.str_error_login), ShadowToast.getTextOfLatestToast());

        installQq();
        qqAnswers(Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.str_cancel_login), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_login_wechat).performClick();
        assertEquals(activity.getString(R.string.str_no_wx_install), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }
}

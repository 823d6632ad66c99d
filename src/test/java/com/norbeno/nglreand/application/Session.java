package com.norbeno.nglreand.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.mine.presenter.LoginPresenter;
import app.mine.presenter.LoginView;
import app.mine.presenter.RechargeListView;
import app.mine.presenter.RechargeListPresenter;

import appserver.AppServer;

import com.norbeno.frameworklib.user.UserInfo;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeItemInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

/** Test set-up through the app's own presenters: a fresh user logged in, diamonds bought. */
public final class Session {

    /**
     * Runs the tasks already due on the main looper. The presenters' answers land there because
     * TestApplication runs io work on the calling thread.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new user at the server stand-in and keeps the session, as the login screen does. */
    public static String logIn(String nickname) {
        // A random open id registers a new user on every call, so tests never share a balance or
        // purchases.
        String openId = "openid-" + UUID.randomUUID();
        new LoginPresenter(new LoginView() {
            @Override
            public void onLoginSuccess(UserInfo u) {
            }

            @Override
            public void onLoginError(int code, String msg) {
            }
        }).login(openId, nickname, "");
        // The login answer is posted to the main looper, so the session is kept only after this
        // idle.
        idle();
        return openId;
    }

    /** A WeChat recharge of the logged-in user, then marked paid as only a test may. */
    public static void recharge(String openId, float price) {
        new RechargeListPresenter(new RechargeListView() {
            @Override
            public void showBalance(MineBalanceInfo info) {
            }

            @Override
            public void showRechargeItems(List<RechargeItemInfo> items) {
            }

            @Override
            public Context getHostContext() {
                return RuntimeEnvironment.getApplication();
            }
        }).payWithWeChat(price, 0, "");
        idle();
        // The newest prepay id of this user is the order just placed. An empty list throws here,
        // so a recharge that never reached the server fails at once.
        AppServer server = AppServer.start();
        List<String> ids = server.prepayIds(openId);
        assertTrue(server.markPaid(ids.get(ids.size() - 1)));
    }
}

/*
 * Login screen that sets up the WeChat and QQ login helpers and the login view, then waits on the
 * event bus for a third-party login result. A success event, 10001, carries the third-party user,
 * whose open id, nickname and avatar go to LoginPresenter.login. When the presenter reports
 * success, the UserInfo is posted as event 100 and the screen closes. Failure or cancel events,
 * 10002 and 10003, and presenter errors only show a toast. QQ's answer arrives through
 * onActivityResult and is passed on to QqLoginHelper.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;
import android.content.Intent;

import app.audio.SoundPaths;
import app.base.BaseActivity;
import app.event.EventMessage;
import app.mine.presenter.LoginPresenter;
import app.mine.presenter.LoginView;
import app.util.ToastUtil;

import com.norbeno.frameworklib.login.UserLoginView;
import com.norbeno.frameworklib.login.loginqq.QqLoginHelper;
import com.norbeno.frameworklib.login.loginwx.ThirdUserInfo;
import com.norbeno.frameworklib.login.loginwx.WxLoginHelper;
import com.norbeno.frameworklib.user.UserInfo;
import com.norbeno.nglreand.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页：微信或QQ登录后在服务器注册用户，成功后通知各页面（事件 100）
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * Also read by WXPayEntryActivity to build its WeChat API.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private UserLoginView loginView;

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public LoginPresenter installPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Both helpers are set up before loginView.initView, so its login buttons have initialised
        // SDKs behind them.
        WxLoginHelper.getInstance().regToWx(this, WX_APP_ID, WX_APP_SECRET);
        QqLoginHelper.getInstance().qqInit(this, QQ_APP_ID);
        // Static URLs on UserLoginView, set before initView builds the view.
        UserLoginView.URL_AGREEMENT = SoundPaths.getUserAgreementUrl();
        UserLoginView.URL_PRIVATE = SoundPaths.getPrivacyUrl();
        loginView = findViewById(R.id.view_login);
        loginView.initView(this);
        loginView.showLoginTitle(getString(R.string.app_name));
    }

    /**
     * 10001 第三方登录成功，10002 登录失败，10003 取消登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventMessage event) {
        if (event.getCode() == 10001) {
            // The 10001 event's data must be a ThirdUserInfo, or this cast throws.
            ThirdUserInfo user = (ThirdUserInfo) event.getData();
            presenter.login(user.getOpenId(), user.getNickName(), user.getAvatarUrl());
        } else if (event.getCode() == 10002 || event.getCode() == 10003) {
            // For these codes the data is a message string, as WXEntryActivity posts for a failed
            // or cancelled WeChat login.
            ToastUtil.show((String) event.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login returns through this activity's result, so it is forwarded here or the QQ
        // helper never sees it.
        QqLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(UserInfo u) {
        // Event 100 carries the logged-in UserInfo to every subscriber before the screen closes.
        EventBus.getDefault().post(new EventMessage<>(100, u));
        finish();
    }

    @Override
    public void onLoginError(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        // Lets the login view release what it holds before the activity itself is torn down.
        loginView.onDestroy();
        super.onDestroy();
    }
}

/*
 * Shows the app version, links to the agreement and privacy pages, and offers log-out and account
 * cancellation. Clicks reach onClicks through AboutActivity_ViewBinding, which also fills the
 * tv_version field that initView reads. Both account actions end the same way: log out through
 * UserManager, post event code 101 (which MainActivity handles by refreshing its avatar), open
 * RegisterActivity and finish this screen.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.event.EventMessage;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.util.AppUtil;
import app.util.ToastUtil;
import app.config.pay.FlagHolder;
import app.audio.SoundPaths;
import app.audio.TimeSync;

import com.norbeno.frameworklib.ui.activity.WebViewActivity;
import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;
import com.zhpan.idea.net.common.ResponseObserver;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity {

    private void cancelAccount() {
        TimeSync.fetchServerTime(new ResponseObserver<Long>() {
            @Override
            public void onSuccess(Long serverTime) {
                // The callback can arrive after the user has left this screen; in that case the
                // toast, logout and navigation are all skipped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                ToastUtil.show("账号注销成功");
                UserManager.getInstance().logout();
                // 101 为退出登录事件
                EventBus.getDefault().post(new EventMessage<>(101));
                RegisterActivity.launch(AboutActivity.this);
                finish();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }

    TextView tv_version;

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        String versionName = AppUtil.getVersionName(getApplication());
        tv_version.setText(versionName);

        NormalHeadView headView = findViewById(R.id.view_head);
        headView.updateTitle(this, "关于");

        // With the flag off, both account rows and their arrows are hidden, so the log-out and
        // cancel branches of onClicks cannot be reached by tapping.
        if (!FlagHolder.enabled) {
            findViewById(R.id.tv_login_out).setVisibility(View.GONE);
            findViewById(R.id.tv_login_out_arrow).setVisibility(View.GONE);
            findViewById(R.id.tv_login_un_register).setVisibility(View.GONE);
            findViewById(R.id.tv_login_un_register_arrow).setVisibility(View.GONE);
        }
    }

    public void onClicks(View v) {
        String url;
        int title;
        // Only the two link cases break out of the switch to open WebViewActivity with the chosen
        // URL and title string; every other case returns first.
        switch (v.getId()) {
            case R.id.tv_agreement:
                url = SoundPaths.getUserAgreementUrl();
                title = R.string.str_user_agreement;
                break;
            case R.id.tv_private:
                url = SoundPaths.getPrivacyUrl();
                title = R.string.str_private_policy;
                break;
            case R.id.tv_login_out:
                UserManager.getInstance().logout();
                // Same sequence as cancelAccount's success path, but run at once with no server
                // request.
                EventBus.getDefault().post(new EventMessage<>(101));

                RegisterActivity.launch(AboutActivity.this);
                finish();
                return;
            case R.id.tv_login_un_register:
                // Cancellation requires a logged-in user; otherwise only a toast is shown.
                if (!UserManager.getInstance().isLogin()) {
                    ToastUtil.show("您未登陆账号");
                    return;
                }

                //注销账号
                cancelToastOnDestroy = false;
                // The logout and navigation steps run later, inside cancelAccount's success
                // callback.
                cancelAccount();
                return;
            default:
                return;
        }
        WebViewActivity.start(this, url, getString(title));
    }
}

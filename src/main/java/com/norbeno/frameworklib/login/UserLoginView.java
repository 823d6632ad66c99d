/*
 * Shows the login panel with WeChat and QQ buttons, an agreement toggle and two policy links, and
 * starts both third-party logins from it. initView builds the layout, registers the view on the
 * default EventBus and restores the saved agreement choice and last login channel. onDestroy saves
 * the choice and unregisters. Login taps are refused with a toast until the agreement is accepted.
 * QQ results are posted here, and WeChat results by WxLoginHelper: event 10001 with a
 * ThirdUserInfo on success, or 10002 or 10003 with the error or cancel text.
 */
package com.norbeno.frameworklib.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.event.EventMessage;
import app.util.ToastUtil;
import app.storage.prefs.PrefsStore;

import com.google.gson.Gson;
import com.norbeno.frameworklib.login.loginqq.QQLoginInfo;
import com.norbeno.frameworklib.login.loginqq.QQUserInfo;
import com.norbeno.frameworklib.login.loginqq.QqLoginHelper;
import com.norbeno.frameworklib.login.loginwx.ThirdUserInfo;
import com.norbeno.frameworklib.login.loginwx.WxLoginHelper;
import com.norbeno.frameworklib.ui.activity.WebViewActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录View
 */
public class UserLoginView extends ConstraintLayout implements View.OnClickListener {

    private TextView mTvLoginApp;
    /**
     * Agreement toggle; its selected state always mirrors mIsAgreement through onCheckedAgreement.
     */
    private TextView mTvAgreement;

    /**
     * Host activity given to initView; used to open the policy pages and as the activity for the
     * QQ SDK calls.
     */
    private Activity mActivity;

    /**
     * Gates both login buttons. initView overwrites it with the stored value, which defaults to
     * false, and onDestroy saves it back.
     */
    private boolean mIsAgreement = true;

    /**
     * Page URLs opened by the agreement and privacy links. They are read at tap time, so assigning
     * them any time before the tap is enough.
     */
    public static String URL_AGREEMENT = "";
    public static String URL_PRIVATE = "";

    public UserLoginView(Context context) {
        this(context, null);
    }

    /**
     * Builds no children; the layout exists only after initView is called.
     */
    public UserLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once before the view is used: until then the child views are unset and no
     * EventBus events arrive. EventBus throws if the same subscriber registers twice, so a second
     * call fails.
     */
    public void initView(Activity activity) {
        mActivity = activity;
        EventBus.getDefault().register(this);

        // Channel saved by loginSuccess on an earlier login; when none is stored,
        // initViewNotFirstLogin is skipped.
        String lastLoginChannel = PrefsStore.getString2("sp_last_login_channel", "");
        boolean isFirstLogin = TextUtils.isEmpty(lastLoginChannel);

        // With attachToRoot true the layout is added into this ConstraintLayout, and the returned
        // view is this view itself.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.layout_login, this, true);
        // The whole login area works as a second WeChat button; onClick handles it exactly like
        // iv_login_wechat.
        contentView.findViewById(IdRes.lay_login_view).setOnClickListener(this);

        contentView.findViewById(IdRes.iv_login_wechat).setOnClickListener(this);
        contentView.findViewById(IdRes.iv_login_qq).setOnClickListener(this);
        mTvLoginApp = contentView.findViewById(IdRes.tv_login_title);
        mTvAgreement = contentView.findViewById(IdRes.tv_login_agreement);
        mTvAgreement.setOnClickListener(this);
        TextView tvAgreement = contentView.findViewById(IdRes.tv_login_agreement_h5);
        tvAgreement.setOnClickListener(this);
        TextView tvPrivate = contentView.findViewById(IdRes.tv_login_private_policy_h5);
        tvPrivate.setOnClickListener(this);
        tvAgreement.getPaint().setAntiAlias(true);
        tvPrivate.getPaint().setAntiAlias(true);

        // 是否同意隐私政策和用户协议
        onCheckedAgreement(PrefsStore.getBoolean2("sp_user_agreement", false));

        if (!isFirstLogin) {
            initViewNotFirstLogin(contentView, lastLoginChannel);
        }
    }

    /**
     * Centres the last-channel label on the icon of the previous login by constraining its start
     * and end to that icon. The strings compared here must match those passed to loginSuccess; any
     * other value hides the label.
     */
    private void initViewNotFirstLogin(View contentView, String lastLoginChannel) {
        // 上一次登录方式
        TextView tvLastChannel = contentView.findViewById(IdRes.tv_login_last_channel);
        // The params are edited in place and only applied by setLayoutParams at the end, so the
        // hidden branch can return without that call.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvLastChannel.getLayoutParams();
        if (TextUtils.equals(lastLoginChannel, "WX-APP")) {
            layoutParams.startToStart = IdRes.iv_login_wechat;
            layoutParams.endToEnd = IdRes.iv_login_wechat;
        } else if (TextUtils.equals(lastLoginChannel, "QQ-APP")) {
            layoutParams.startToStart = IdRes.iv_login_qq;
            layoutParams.endToEnd = IdRes.iv_login_qq;
        } else {
            tvLastChannel.setVisibility(View.GONE);
            return;
        }
        tvLastChannel.setLayoutParams(layoutParams);
    }

    /**
     * Routes taps by view id. The WeChat-installed check comes first, so without WeChat both
     * WeChat targets only show a toast, whatever the agreement state. A login tap while the
     * agreement is off leaves its branch without returning and reaches the final toast. For
     * example, with mIsAgreement false, tapping the QQ icon shows str_agreement_select_tips and
     * starts nothing. Unlisted ids return silently.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == IdRes.iv_login_wechat || id == IdRes.lay_login_view)
                // 判断是否安装微信
                && !IsInstallThird.isWeixinAvilible(getContext())) {
            ToastUtil.show(getContext().getString(ResourceIds.str_no_wx_install));
            return;
        } else if (id == IdRes.iv_login_qq) {
            // QQ登录
            if (mIsAgreement) {
                clickQQLogin();
                return;
            }
        } else if (id == IdRes.iv_login_wechat || id == IdRes.lay_login_view) {
            // 微信登录
            if (mIsAgreement) {
                WxLoginHelper.getInstance().wxLogin();
                return;
            }
        } else if (id == IdRes.tv_login_agreement) {
            onCheckedAgreement(!mIsAgreement);
            return;
        } else if (id == IdRes.tv_login_agreement_h5) {
            // 用户协议
            WebViewActivity.start(mActivity, URL_AGREEMENT, "服务协议");
            return;
        } else if (id == IdRes.tv_login_private_policy_h5) {
            // 隐私政策
            WebViewActivity.start(mActivity, URL_PRIVATE, "隐私政策");
            return;
        } else {
            return;
        }
        // Reached only from the QQ or WeChat branches when the agreement has not been accepted.
        ToastUtil.show(getContext().getString(ResourceIds.str_agreement_select_tips));
    }

    /**
     * Every change to mIsAgreement goes through here, which keeps the flag and the toggle's look
     * in step.
     */
    private void onCheckedAgreement(boolean isAgreement) {
        mIsAgreement = isAgreement;
        mTvAgreement.setSelected(isAgreement);
    }

    /**
     * Static so WxLoginHelper can also call it after a WeChat login; initView reads the stored
     * value on the next launch to place the last-channel label.
     */
    public static void loginSuccess(String channel) {
        // 保存登录渠道,下次登录显示上次登录方式
        PrefsStore.putString2("sp_last_login_channel", channel);
    }

    /**
     * 登录界面顶部登录文字
     */
    public void showLoginTitle(String appName) {
        // Null until initView has run, so an earlier call does nothing.
        if (mTvLoginApp != null) {
            mTvLoginApp.setText("请登录" + appName);
        }
    }

    /**
     * Turns the agreement on if it is off; it never turns it off.
     */
    public void showAgreePrivate() {
        if (!mIsAgreement) {
            onCheckedAgreement(!mIsAgreement);
        }
    }


    /* ==================== QQ登录 ====================*/

    /**
     * qq登录
     */
    private void clickQQLogin() {
        // Starts QQ authorisation. QqLoginHelper keeps this listener so that its onActivityResult
        // can pass the login result back here.
        QqLoginHelper.getInstance().qqLogin(mActivity, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // If parsing fails, the exception is only printed and the user-info request below
                // still runs with these initial values.
                String qqOpenId = "";
                String qqAccessToken = "";
                String qqExpiresIn = "";
                try {
                    Gson gson = new Gson();
                    QQLoginInfo qqLoginInfo = gson.fromJson(o.toString(), QQLoginInfo.class);
                    qqOpenId = qqLoginInfo.getOpenid();
                    qqAccessToken = qqLoginInfo.getAccess_token();
                    qqExpiresIn = qqLoginInfo.getExpires_in();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                obtainQQUserInfo(qqOpenId, qqAccessToken, qqExpiresIn);
            }

            // Failure and cancellation are not shown here; they are posted as events 10002 and
            // 10003 carrying the localised message.
            @Override
            public void onError(UiError uiError) {
                String msg = getContext().getString(ResourceIds.str_error_login);
                EventMessage event = new EventMessage<>(10002, msg);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel() {
                String msg = getContext().getString(ResourceIds.str_cancel_login);
                EventMessage event = new EventMessage<>(10003, msg);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches the QQ profile with the token from clickQQLogin and turns it into a ThirdUserInfo.
     * The channel is recorded only when the reply parses to a non-null object. A null result, or
     * any exception while parsing or copying, is posted as event 10002.
     */
    private void obtainQQUserInfo(String openId, String accessToken, String expiresIn) {
        QqLoginHelper.getInstance().getUserInfo(mActivity, openId, accessToken, expiresIn, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    Gson gson = new Gson();
                    QQUserInfo info = gson.fromJson(o.toString(), QQUserInfo.class);
                    if (info != null) {
                        ThirdUserInfo userInfo = new ThirdUserInfo();
                        userInfo.setAvatarUrl(info.getFigureurl_qq());
                        userInfo.setNickName(info.getNickName());
                        userInfo.setSex(info.getGender());
                        userInfo.setOpenId(openId);
                        // Saved before the success event is posted, so subscribers already see the
                        // new last channel.
                        loginSuccess("QQ-APP");
                        EventBus.getDefault().post(new EventMessage<>(10001, userInfo));
                    } else {
                        String msg = getContext().getString(ResourceIds.str_error_login);
                        EventMessage event = new EventMessage<>(10002, msg);
                        EventBus.getDefault().post(event);
                    }
                } catch (Exception e) {
                    String msg = getContext().getString(ResourceIds.str_error_login);
                    EventMessage event = new EventMessage<>(10002, msg);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(UiError uiError) {
                String msg = getContext().getString(ResourceIds.str_error_login);
                EventMessage event = new EventMessage<>(10002, msg);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel() {
                String msg = getContext().getString(ResourceIds.str_cancel_login);
                EventMessage event = new EventMessage<>(10003, msg);
                EventBus.getDefault().post(event);
            }
        });
    }


    /* ==================== 微信登录 ====================*/

    /**
     * 微信登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCodeSuccess(EventMessage event) {
        // Handles only events with code 1, treating their data's toString() as the WeChat
        // authorisation code to exchange. It runs on the main thread, which is where WxLoginHelper
        // then creates its handler.
        if (event != null && event.getCode() == 1) {
            WxLoginHelper.getInstance().obtainWxUserInfo(event.getData().toString());
        }
    }

    /**
     * Pairs with initView. It saves the agreement choice that initView restores and unregisters
     * from EventBus, so code events stop reaching this view.
     */
    public void onDestroy() {
        // 同意隐私政策和用户协议
        PrefsStore.putBoolean2("sp_user_agreement", mIsAgreement);
        EventBus.getDefault().unregister(this);
    }
}

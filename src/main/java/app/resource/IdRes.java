/*
 * Copies view ids from the app's generated R class into constants that framework code passes to
 * findViewById or compares with View.getId. The values are read once, when the class is
 * initialized, so they always match the ids of the build they are compiled into.
 */
package app.resource;

import com.norbeno.nglreand.R;

/**
 * View ids looked up by the framework code.
 */
public final class IdRes {
    public static final int permission_tv_cancel = R.id.permission_tv_cancel;
    public static final int permission_tv_sure = R.id.permission_tv_sure;
    public static final int permission_tv_content = R.id.permission_tv_content;
    public static final int tv_toast = R.id.tv_toast;
    public static final int lay_login_view = R.id.lay_login_view;
    public static final int iv_login_wechat = R.id.iv_login_wechat;
    public static final int iv_login_qq = R.id.iv_login_qq;
    public static final int tv_login_title = R.id.tv_login_title;
    public static final int tv_login_agreement = R.id.tv_login_agreement;
    public static final int tv_login_agreement_h5 = R.id.tv_login_agreement_h5;
    public static final int tv_login_private_policy_h5 = R.id.tv_login_private_policy_h5;
    public static final int tv_login_last_channel = R.id.tv_login_last_channel;
    public static final int tv_web_title = R.id.tv_web_title;
    public static final int web_view = R.id.web_view;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_title_right = R.id.tv_title_right;
    public static final int tv_title_right_icon = R.id.tv_title_right_icon;
    public static final int lay_title_right = R.id.lay_title_right;
    public static final int lay_back = R.id.lay_back;
    public static final int iv_back = R.id.iv_back;
    public static final int view_head_line = R.id.view_head_line;
    /**
     * CreateGestureActivity looks up its indicator, pattern view, message text and reset button
     * through these ids.
     */
    public static final int lockPatternView = R.id.lockPatternView;
    public static final int messageTv = R.id.messageTv;
    public static final int forgetGestureBtn = R.id.forgetGestureBtn;
    public static final int lockPatternIndicator = R.id.lockPatternIndicator;
    /**
     * CreateGestureActivity.onClick also compares the clicked view's id with this value, so it
     * must be the id of the button that gets the listener.
     */
    public static final int resetBtn = R.id.resetBtn;
    public static final int iv_news_img = R.id.iv_news_img;
    public static final int tv_news_title = R.id.tv_news_title;
    public static final int tv_news_content = R.id.tv_news_content;
    public static final int iv_nine_recycle_view = R.id.iv_nine_recycle_view;
    public static final int iv_nine_img = R.id.iv_nine_img;
}

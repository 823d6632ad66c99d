/*
 * Callbacks the login presenter uses to report a saved user, or a failed request with its code and
 * message.
 */
package app.mine.presenter;

import app.base.IView;
import com.norbeno.frameworklib.user.UserInfo;

/**
 * @Description: 登录View
 */
public interface LoginView extends IView {
    void onLoginSuccess(UserInfo u);

    void onLoginError(int code, String msg);
}

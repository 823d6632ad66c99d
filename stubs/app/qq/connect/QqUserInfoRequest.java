/*
 * Stand-in for the QQ open SDK's user info call (com.tencent.connect.UserInfo, not served): answers
 * with the profile QQ gave at sign-in for the token's openid, when the token matches it.
 */
package app.qq.connect;

import android.app.Activity;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqUserInfoRequest {

    private final QQToken token;

    public QqUserInfoRequest(Activity activity, QQToken token) {
        this.token = token;
    }

    public void request(IUiListener listener) {
        JSONObject profile = Tencent.profiles.get(token.getOpenId());
        if (profile == null || !profile.optString("access_token").equals(token.getAccessToken())) {
            listener.onError(new UiError(100016, "access token check failed", null));
            return;
        }
        listener.onComplete(profile);
    }
}

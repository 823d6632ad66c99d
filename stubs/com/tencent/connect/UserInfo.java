/*
 * Stand-in for the QQ open SDK's user info call (not served): answers with the profile QQ gave at
 * sign-in for the token's openid, when the token matches it.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject profile = Tencent.profiles.get(token.getOpenId());
        if (profile == null || !profile.optString("access_token").equals(token.getAccessToken())) {
            listener.onError(new UiError(100016, "access token check failed", null));
            return;
        }
        listener.onComplete(profile);
    }
}

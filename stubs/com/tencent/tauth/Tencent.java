/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served): sign-in is not rebuilt. login asks
 * the installed QQ app (package com.tencent.mobileqq) for an authorisation with
 * startActivityForResult; QQ's reply comes back through the host's onActivityResult to
 * onActivityResultData, which hands the reply's JSON ("key_response") to the listener, or reports
 * a cancel. Without QQ installed, login answers with an error. The reply's user profile is kept
 * for UserInfo, as QQ's server would keep it. QQ share is not rebuilt either: the share
 * calls answer onError when QQ is not installed, else onCancel, since nothing is handed on to QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String KEY_RESPONSE = "key_response";

    /** The profiles QQ replied with, by openid. */
    public static final Map<String, JSONObject> profiles = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Without QQ installed, this reports an error. The SDK's own login falls back to a web sign-in
     * page instead.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-6, "未安装QQ", null));
            return -1;
        }
        Intent intent = new Intent("com.tencent.qq.action.LOGIN")
                .setPackage(QQ_PACKAGE)
                .putExtra("client_id", token.getAppId())
                .putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(activity, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(activity, listener);
    }

    private static void answerShare(Activity activity, IUiListener listener) {
        if (listener == null) return;
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            listener.onCancel();
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-6, "未安装QQ", null));
        }
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        handleResultData(data, listener);
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        try {
            JSONObject response = new JSONObject(data.getStringExtra(KEY_RESPONSE));
            if (response.optInt("ret", -1) != 0) {
                listener.onError(new UiError(response.optInt("ret", -1), response.optString("msg"), null));
                return;
            }
            // Profiles are kept by openid in a static map and never removed, so they outlast one
            // Tencent instance and one test in the same process.
            profiles.put(response.getString("openid"), response);
            listener.onComplete(response);
        } catch (JSONException | NullPointerException e) {
            listener.onError(new UiError(-4, "QQ返回数据错误", String.valueOf(e.getMessage())));
        }
    }
}

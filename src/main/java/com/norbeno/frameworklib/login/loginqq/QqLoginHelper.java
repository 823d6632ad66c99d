/*
 * Wraps the Tencent SDK for QQ login behind a lazily created singleton. qqInit must run first,
 * because qqLogin and getUserInfo both use the Tencent instance it creates. The host activity must
 * forward its onActivityResult here so the login result reaches the listener kept by qqLogin.
 */
package com.norbeno.frameworklib.login.loginqq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqLoginHelper {

    private Tencent mTencent;
    private static QqLoginHelper instance;

    public static QqLoginHelper getInstance() {
        if (instance == null) {
            instance = new QqLoginHelper();
        }
        return instance;
    }

    public void qqInit(Context context, String appId) {
        mTencent = Tencent.createInstance(appId, context);
    }


    /**
     * Last listener passed to qqLogin; onActivityResult delivers results to it.
     */
    private IUiListener qqCallback;
    public void qqLogin(Activity activity, IUiListener qqCallback) {
        this.qqCallback = qqCallback;
        mTencent.login(activity, "get_user_info", qqCallback);
    }

    /**
     * Loads the openId and token into the shared Tencent instance before building the UserInfo
     * request, so the profile is fetched for that account.
     */
    public void getUserInfo(Activity activity, String qqOpenId, String qqAccessToken, String qqExpiresIn, IUiListener qqCallback) {
        mTencent.setOpenId(qqOpenId);
        mTencent.setAccessToken(qqAccessToken, qqExpiresIn);
        UserInfo info = new UserInfo(activity, mTencent.getQQToken());
        info.getUserInfo(qqCallback);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data,qqCallback);
        // For request code 10100 with one of the three listed result codes, the data is also
        // passed to handleResultData with the same listener.
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, qqCallback);
            }
        }
    }
}

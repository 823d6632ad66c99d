/*
 * Stand-in for the QQ open SDK's Tencent (not served): QQ share is not rebuilt. The share calls
 * answer the listener the code passes: onError when the QQ client is not installed, as the SDK
 * does when it cannot share, else onCancel, since nothing is handed on to QQ. No QQ screen is
 * started, so there is never a result to hand on.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(activity, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void answer(Activity activity, IUiListener listener) {
        if (listener == null) return;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            listener.onCancel();
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-1, "QQ client not installed", null));
        }
    }
}

/*
 * Tells whether an app package is installed by asking the PackageManager for its info: a package
 * that is found gives true, and NameNotFoundException gives false.
 */
package com.norbeno.frameworklib.login;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the WeChat or QQ app is installed.
 */
public class IsInstallThird {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests only the basic info. The result is not kept, because only whether
            // the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

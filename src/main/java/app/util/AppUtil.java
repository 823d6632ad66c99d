/*
 * Reads the app's versionName from the PackageManager and keeps it in a static field, so later
 * calls skip the lookup.
 */
package app.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.core.AppHolder;

public class AppUtil {

    private static String cachedVersionName = "";

    public static String getVersionName() {
        return getVersionName(AppHolder.getApplication());
    }

    public static String getVersionName(Application application) {
        // An empty cache means the name has not been read yet. A null or empty versionName is
        // never cached, so the lookup repeats on each call.
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        PackageManager pm = application.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), 0);
            cachedVersionName = packageInfo.versionName;
            return cachedVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws NameNotFoundException.
        return "";
    }
}

/*
 * Stand-in for AndPermission (com.yanzhenjie:permission 2.x, not served for androidx): no
 * permission dialog of its own; it answers from Android's own permission state.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.option.Option;
import com.yanzhenjie.permission.runtime.PermissionRequest;

public class AndPermission {

    public static Option with(Activity activity) {
        return () -> groups -> new PermissionRequest(activity, groups);
    }

    public static boolean hasPermissions(Context context, String[]... groups) {
        for (String[] group : groups) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}

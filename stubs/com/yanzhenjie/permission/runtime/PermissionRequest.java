/*
 * Stand-in for AndPermission's PermissionRequest (see AndPermission): start() shows no dialog;
 * it calls onGranted when Android holds every permission granted, else onDenied with the missing
 * ones.
 */
package com.yanzhenjie.permission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Only checks each permission's current grant state and never asks the user, unlike AndPermission,
 * whose start() requests missing permissions through Android's runtime permission dialog first.
 */
public class PermissionRequest {

    private final Context context;
    private final String[][] groups;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Context context, String[]... groups) {
        this.context = context;
        this.groups = groups;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> asked = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String[] group : groups) {
            for (String permission : group) {
                asked.add(permission);
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(asked);
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}

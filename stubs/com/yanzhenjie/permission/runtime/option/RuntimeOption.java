/*
 * Stand-in for AndPermission's RuntimeOption (see AndPermission).
 */
package com.yanzhenjie.permission.runtime.option;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public interface RuntimeOption {

    PermissionRequest permission(String[]... groups);
}

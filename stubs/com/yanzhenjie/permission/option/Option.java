/*
 * Stand-in for AndPermission's Option (see AndPermission): only the runtime permissions.
 */
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public interface Option {

    RuntimeOption runtime();
}

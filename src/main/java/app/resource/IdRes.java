package app.resource;

import com.norbeno.nglreand.R;

/**
 * View ids looked up by the framework code.
 */
public final class IdRes {
    public static final int permission_tv_cancel = R.id.permission_tv_cancel;
    public static final int permission_tv_sure = R.id.permission_tv_sure;
    public static final int permission_tv_content = R.id.permission_tv_content;
    public static final int tv_toast = R.id.tv_toast;
}

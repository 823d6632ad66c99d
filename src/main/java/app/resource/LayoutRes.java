package app.resource;

import com.norbeno.nglreand.R;

/**
 * Layout resource ids inflated by the framework code.
 */
public final class LayoutRes {
    public static final int h_dialog_open_dialog = R.layout.h_dialog_open_dialog;
    public static final int view_toast = R.layout.view_toast;
}

/*
 * Copies layout ids from the app's generated R class into constants that framework code hands to
 * setContentView or to an inflater.
 */
package app.resource;

import com.norbeno.nglreand.R;

/**
 * Layout resource ids inflated by the framework code.
 */
public final class LayoutRes {
    public static final int h_dialog_open_dialog = R.layout.h_dialog_open_dialog;
    public static final int view_toast = R.layout.view_toast;
    public static final int layout_login = R.layout.layout_login;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int view_head_normal = R.layout.view_head_normal;
    public static final int activity_gesture_login = R.layout.activity_gesture_login;
    /**
     * CreateGestureActivity sets this layout as its content, so the layout must hold every view
     * that activity looks up, or findViewById returns null.
     */
    public static final int activity_create_gesture = R.layout.activity_create_gesture;
    public static final int activity_news = R.layout.activity_news;
    public static final int view_nine_img = R.layout.view_nine_img;
    public static final int view_nine_img_item = R.layout.view_nine_img_item;
}

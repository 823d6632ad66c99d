/*
 * Reads the display metrics of the application held by AppHolder on every call.
 */
package com.norbeno.frameworklib.widget.text.support.util;

import android.util.DisplayMetrics;

import app.core.AppHolder;

/**
 * Screen size and unit conversions from the application's display metrics.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        return AppHolder.getApplication().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, cast to 28 px.
        return (int) (dp * metrics().density + 0.5F);
    }

    public static int spToPx(int sp) {
        return (int) (sp * metrics().scaledDensity + 0.5F);
    }
}

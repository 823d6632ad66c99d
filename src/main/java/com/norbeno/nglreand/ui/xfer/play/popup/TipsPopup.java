/*
 * Shows the game-tips layout as a non-focusable popup at the bottom centre of the anchor's window,
 * over a dimmed background. It spans the full width, but its height wraps the content, unlike
 * SuccessPopup, which fills the screen. Outside touches are enabled.
 */
package com.norbeno.nglreand.ui.xfer.play.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norbeno.nglreand.R;

public class TipsPopup extends PopupWindow {

    public TipsPopup(Activity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_xfer_pop_tips, null);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x99000000);
        this.setBackgroundDrawable(dw);

        this.setContentView(contentView);
    }

    public void show(View refView){
        this.showAtLocation(refView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}

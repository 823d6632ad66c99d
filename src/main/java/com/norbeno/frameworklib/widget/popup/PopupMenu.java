/*
 * Shows a two-item drop-down popup inflated from a layout and reports which item was tapped, 0 or
 * 1, to a listener. setItemTexts hides an item whose text is empty, and show anchors the popup
 * under a view.
 */
package com.norbeno.frameworklib.widget.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbeno.frameworklib.R;

public class PopupMenu extends PopupWindow implements View.OnClickListener {

    private TextView tvItem0;
    private TextView tvItem1;

    private OnMenuClickListener listener;

    public PopupMenu(Activity context, OnMenuClickListener listener) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_pop_level, null);
        setContentView(v);
        this.listener = listener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popupWindow);
        setFocusable(true);
        // The empty BitmapDrawable gives the window a background; with focus and outside touch
        // enabled, a tap outside dismisses the popup.
        BitmapDrawable dw = new BitmapDrawable(context.getResources());
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        bindViews(v);
    }

    private void bindViews(View v) {
        tvItem0 = v.findViewById(R.id.tv_item0);
        tvItem0.setOnClickListener(this);
        tvItem1 = v.findViewById(R.id.tv_item1);
        tvItem1.setOnClickListener(this);

    }

    public void show(View view) {
        // Placed directly below the anchor's bottom-left corner, with no offset.
        showAsDropDown(view, 0, 0);
    }

    public void setItemTexts(String item0, String item1) {
        // TextUtils.isEmpty is true for both null and "", and either one hides that item.
        if (TextUtils.isEmpty(item0)) {
            tvItem0.setVisibility(View.GONE);
        }else {
            tvItem0.setVisibility(View.VISIBLE);
            tvItem0.setText(item0);
        }
        if (TextUtils.isEmpty(item1)) {
            tvItem1.setVisibility(View.GONE);
        } else {
            tvItem1.setVisibility(View.VISIBLE);
            tvItem1.setText(item1);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener was given; the index comes from the tapped view's
        // id, not its position.
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.tv_item0) {
                listener.onItemSelected(0);
            } else if (id == R.id.tv_item1) {
                listener.onItemSelected(1);
            }

        }
    }

    public interface OnMenuClickListener {
        void onItemSelected(int index);
    }
}

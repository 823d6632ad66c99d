/*
 * Binds the balance text field of MineDiamondActivity and sends taps on the recharge entry to its
 * onClicks through a debouncing listener. Both ids must exist in the layout, or the lookup fails
 * with the named field or method.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;

public class MineDiamondActivity_ViewBinding implements Unbinder {
    public MineDiamondActivity_ViewBinding(final MineDiamondActivity target, View source) {
        View view;
        target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond_value, "field 'tv_diamond'", TextView.class);
        // Click-only view; no field is kept for it.
        view = Utils.findRequiredView(source, R.id.lay_diamond_cz, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}

/*
 * Binds AboutActivity's views from the inflated layout. It assigns tv_version and routes taps on
 * the agreement, privacy, log-out and cancel rows to onClicks, which tells them apart by view id.
 * Each lookup uses findRequiredView, so a layout missing any of these ids fails during binding
 * rather than later.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;

public class AboutActivity_ViewBinding implements Unbinder {

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClicks'");
        // The debouncing listener ignores a second tap that arrives before it resets, which keeps
        // actions such as logout and opening RegisterActivity from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_private, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_un_register, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

/*
 * Binds MineActivity's views and sends their clicks to onClicks. Four fields are filled: the two
 * login panels, the name text and the avatar. Eight views get a debouncing click listener, and
 * only the logged-out panel is both a field and a click source. Each lookup needs its id in the
 * layout and reports the named field or method if the view is missing.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;

public class MineActivity_ViewBinding implements Unbinder {
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        View view;
        // The logged-in panel is only shown or hidden, so it has no listener.
        target.mLoginHas = Utils.findRequiredView(source, R.id.lay_login_has, "field 'mLoginHas'");
        // The logged-out panel is clickable so a guest can tap it to register.
        view = Utils.findRequiredView(source, R.id.lay_login_no, "field 'mLoginNo' and method 'onClicks'");
        target.mLoginNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each listener forwards the clicked view so onClicks can switch on its id; rapid
            // repeat taps are suppressed.
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvUserAvatar'", ImageView.class);
        // The remaining views are click-only and need no field, since onClicks identifies them by
        // id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_diamond, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_bill, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_about, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_contact, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_debug_test, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_lay_vip, "method 'onClicks'");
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

/*
 * Binds MainChildActivity's views to its fields and sends their clicks to onClicks. Each lookup
 * needs its id in the layout; the description string names the field or method in the error raised
 * if the view is missing. castView and findRequiredViewAsType also check the view's type. Seven
 * views get a debouncing click listener. The clouds, indicator, pager, speech text and float view
 * are bound for use only, with no listener.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.game.view.OtherFloatView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainChildActivity_ViewBinding implements Unbinder {
    /**
     * The target's fields stay null until this constructor has run.
     */
    public MainChildActivity_ViewBinding(final MainChildActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.iv_main_avatar, "field 'mIvAvatar' and method 'onClicks'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_main_avatar, "field 'mIvAvatar'", CircleImageView.class);
        // DebouncingOnClickListener suppresses rapid repeat clicks across all such listeners, then
        // passes the view so onClicks can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_music, "field 'mTvMusic' and method 'onClicks'");
        target.mTvMusic = Utils.castView(view, R.id.tv_main_music, "field 'mTvMusic'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_recharge, "field 'mTvRecharge' and method 'onClicks'");
        target.mTvRecharge = Utils.castView(view, R.id.tv_main_recharge, "field 'mTvRecharge'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // Bound for display only: the typewriter text is written into it.
        target.mTvSay = Utils.findRequiredViewAsType(source, R.id.main_iv_top_cat_talk, "field 'mTvSay'", TextView.class);
        // The clouds are kept as plain View because they are only animated.
        target.mViewCloud1 = Utils.findRequiredView(source, R.id.iv_main_cloud1, "field 'mViewCloud1'");
        target.mViewCloud2 = Utils.findRequiredView(source, R.id.iv_main_cloud2, "field 'mViewCloud2'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
        // The flying box is both a field, hidden when unpaid, and a click source handled with
        // recharge.
        view = Utils.findRequiredView(source, R.id.main_lay_box_fly, "field 'mViewFly' and method 'onClicks'");
        target.mViewFly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.mViewOtherOne = Utils.findRequiredViewAsType(source, R.id.main_lay_other_one, "field 'mViewOtherOne'", OtherFloatView.class);
        // These three views only need clicks, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_main_study_progress, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_top_bg, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_study_share, "method 'onClicks'");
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

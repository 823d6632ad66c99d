/*
 * Connects MainActivity's fields to views in its inflated layout. Each of the three header icons
 * is looked up once, cast to ImageView for its field and given a debounced listener that calls
 * onClicks. The banner and the two RecyclerViews are bound as fields only, with no click handling.
 * Every lookup is required, so a missing id or a wrong view type fails during binding.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.nglreand.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // The description names both the field and the method, so a failed lookup reports what
        // needed the view.
        View view = Utils.findRequiredView(source, R.id.iv_main_avatar, "field 'iv_main_avatar' and method 'onClicks'");
        // castView checks that the view is an ImageView before assigning it to the field.
        target.iv_main_avatar = Utils.castView(view, R.id.iv_main_avatar, "field 'iv_main_avatar'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_main_music, "field 'iv_main_music' and method 'onClicks'");
        target.iv_main_music = Utils.castView(view, R.id.iv_main_music, "field 'iv_main_music'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_main_message, "field 'iv_main_message' and method 'onClicks'");
        target.iv_main_message = Utils.castView(view, R.id.iv_main_message, "field 'iv_main_message'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        // initViews configures these fields and onStart and onStop drive the banner, so they must
        // be bound before any of those calls.
        target.view_main_banner = Utils.findRequiredViewAsType(source, R.id.view_main_banner, "field 'view_main_banner'", Banner.class);
        target.recycler_main_puzzle = Utils.findRequiredViewAsType(source, R.id.recycler_main_puzzle, "field 'recycler_main_puzzle'", RecyclerView.class);
        target.recycler_main_child = Utils.findRequiredViewAsType(source, R.id.recycler_main_child, "field 'recycler_main_child'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Shows a screen whose content comes entirely from its layout, with no presenter and no view
 * setup.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;
import android.content.Intent;

import app.base.BaseActivity;
import app.base.BasePresenter;

import com.gyf.immersionbar.ImmersionBar;
import com.norbeno.nglreand.R;

public class MineFragmentActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineFragmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fragment;
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        // Sets the navigation bar color to black on this screen through ImmersionBar.
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }

}

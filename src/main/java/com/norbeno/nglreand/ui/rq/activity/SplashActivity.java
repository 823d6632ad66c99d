/*
 * Launch screen with no layout and an empty initView; PayPresenter does the work. When the
 * presenter calls onPayConfigReady, the screen opens MainChildActivity and finishes, so Back does
 * not return here.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;

import app.base.BaseActivity;
import app.mine.presenter.PayPresenter;
import app.mine.presenter.PayView;

/**
 * 启动页：检查支付开关（pay331）后进入首页
 */
public class SplashActivity extends BaseActivity<PayPresenter> implements PayView {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    public PayPresenter installPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPayConfigReady() {
        MainChildActivity.start(this);
        finish();
    }
}

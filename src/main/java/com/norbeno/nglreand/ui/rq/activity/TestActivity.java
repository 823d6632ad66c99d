/*
 * Debug screen: on start it asks ConfigPresenter for the server's parameter list and shows the
 * text handed back through showConfig in a single TextView.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.base.BaseActivity;
import app.mine.presenter.ConfigPresenter;
import app.mine.presenter.ConfigView;

import com.norbeno.nglreand.R;

/**
 * 调试页：列出服务器的参数配置
 */
public class TestActivity extends BaseActivity<ConfigPresenter> implements ConfigView {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public ConfigPresenter installPresenter() {
        return new ConfigPresenter(this);
    }

    @Override
    protected void initView() {
        // The only work on opening; the result arrives later through showConfig.
        presenter.loadConfigList();
    }

    @Override
    public void showConfig(String config) {
        ((TextView) findViewById(R.id.tv_config)).setText(config);
    }
}

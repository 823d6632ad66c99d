/*
 * Activity that inflates the size-comparison layout and uses no presenter; initView reads the
 * "key_max_count" intent extra, which defaults to 10 when absent.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import app.base.BaseActivity;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;

/**
 * 人类幼崽大小对比
 */
public class SizeCompareActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_size_compare;
    }

    @Override
    protected void initView() {
        getIntent().getIntExtra("key_max_count", 10);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }
}

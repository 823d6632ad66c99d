/*
 * Screen that hosts the picture list; it can be opened plainly or for a result, and its back
 * button only finishes it.
 */
package com.norbeno.nglreand.ui.jigsaw.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.BaseActivity;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;

public class JiHomeActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Activity context) {
        Intent i = new Intent();
        i.setClass(context, JiHomeActivity.class);
        context.startActivity(i);
    }

    public static void startForResult(Activity context) {
        Intent i = new Intent();
        i.setClass(context, JiHomeActivity.class);
        // Request code 101 is the one JigsawGameActivity.onActivityResult matches to load the
        // picture named by the returned "name" extra.
        context.startActivityForResult(i, 101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ji_home;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public BasePresenter installPresenter() {
        // No presenter: the screen has no logic beyond its back button.
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}

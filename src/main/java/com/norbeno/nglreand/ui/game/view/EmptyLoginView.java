/*
 * An empty-state panel that reuses one layout for two cases: showBillEmpty and showLoginEmpty each
 * set the title and subtitle strings and make the confirm area open a different screen. Each call
 * replaces the click listener, so whichever ran last decides where a tap goes.
 */
package com.norbeno.nglreand.ui.game.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.MineDiamondActivity;
import com.norbeno.nglreand.ui.rq.activity.RegisterActivity;

public class EmptyLoginView extends BaseLayoutView {
    /**
     * Filled in bindViews while the base constructor runs; the show methods assume these lookups
     * found their views.
     */
    private TextView titleView;
    private TextView thumbTitleView;
    private View sureLayout;

    public EmptyLoginView(Context context) {
        super(context);
    }

    public EmptyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_empty_login;
    }

    @Override
    protected void bindViews() {
        sureLayout = findViewById(R.id.lay_empty_sure);
        titleView = (TextView) findViewById(R.id.tv_empty_title);
        thumbTitleView = (TextView) findViewById(R.id.tv_empty_thumb_title);
    }

    public void showBillEmpty() {
        titleView.setText(getResources().getString(R.string.str_bill_no_tips));
        thumbTitleView.setText(getResources().getString(R.string.str_bill_thumb_tips));
        sureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the view to have been created with an Activity context; any other
                // context throws ClassCastException on tap.
                MineDiamondActivity.start((Activity) getContext());
            }
        });
    }

    public void showLoginEmpty() {
        titleView.setText(getResources().getString(R.string.str_login_no_tips));
        thumbTitleView.setText(getResources().getString(R.string.str_login_thumb_tips));
        sureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.launch((Activity) getContext());
            }
        });
    }
}

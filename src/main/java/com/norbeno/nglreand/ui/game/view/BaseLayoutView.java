/*
 * Base for compound views: the constructor inflates getLayoutId into this LinearLayout, then calls
 * bindViews, which runs before subclass field initializers, so bound fields must have none.
 */
package com.norbeno.nglreand.ui.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLayoutView extends LinearLayout {


    public BaseLayoutView(Context context) {
        this(context, null);
    }

    public BaseLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), getLayoutId(), this);
        bindViews();
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();
}

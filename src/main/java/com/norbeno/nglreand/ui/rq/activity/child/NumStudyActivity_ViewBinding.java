/*
 * Connects NumStudyActivity to its layout. It looks up five views by id under the given root and
 * assigns them straight to the activity's package-visible fields. It then routes clicks on the
 * left, right and background cat views to onClicks.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;

public class NumStudyActivity_ViewBinding implements Unbinder {
    public NumStudyActivity_ViewBinding(final NumStudyActivity target, View source) {
        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that failure.
        target.mIvNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'mIvNum'", ImageView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvNumCopy = Utils.findRequiredViewAsType(source, R.id.tv_num_copy, "field 'mTvNumCopy'", TextView.class);
        target.mTvNumLikeWhat = Utils.findRequiredViewAsType(source, R.id.tv_num_like_what, "field 'mTvNumLikeWhat'", TextView.class);
        target.mNormalHeadView = Utils.findRequiredViewAsType(source, R.id.view_head, "field 'mNormalHeadView'", NormalHeadView.class);
        view = Utils.findRequiredView(source, R.id.iv_cat_left, "method 'onClicks'");
        // DebouncingOnClickListener ignores a click that arrives right after another, before
        // onClicks sees it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cat_right, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bg_cat, "method 'onClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    /**
     * Clears nothing, so the fields and listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}

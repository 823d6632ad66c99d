/*
 * Binds the cat screen's header, grid and three answer labels by id, and routes clicks on the
 * three answer container views to onClicks. The number labels and the clickable containers are
 * separate views: onClicks switches on the container's id and reads the matching label's text.
 * Lookups throw with the quoted field description when a view is missing or of the wrong type.
 * Clicks pass through DebouncingOnClickListener, which suppresses rapid repeats.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;

public class CatCountActivity_ViewBinding implements Unbinder {

    public CatCountActivity_ViewBinding(final CatCountActivity target, View source) {
        target.mNormalHeadView = Utils.findRequiredViewAsType(source, R.id.view_cat_count_head, "field 'mNormalHeadView'", NormalHeadView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_cat_count, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvAnswer1 = Utils.findRequiredViewAsType(source, R.id.tv_count_answer_1, "field 'mTvAnswer1'", TextView.class);
        target.mTvAnswer2 = Utils.findRequiredViewAsType(source, R.id.tv_count_answer_2, "field 'mTvAnswer2'", TextView.class);
        target.mTvAnswer3 = Utils.findRequiredViewAsType(source, R.id.tv_count_answer_3, "field 'mTvAnswer3'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.view_count_answer_1, "field 'mViewAnswer1' and method 'onClicks'");
        // The containers are bound as plain views; nextQuestion scales them as the choice pulse.
        target.mViewAnswer1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_count_answer_2, "field 'mViewAnswer2' and method 'onClicks'");
        target.mViewAnswer2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_count_answer_3, "field 'mViewAnswer3' and method 'onClicks'");
        target.mViewAnswer3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }
    /**
     * Does nothing, so the bound fields and listeners remain after unbind.
     */
    @Override
    public void unbind() {
    }
}

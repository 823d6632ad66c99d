/*
 * Connects a MathActivity's view fields to views found by ID under the given root, and sends taps
 * on the three answer views to onClicks. Every lookup is required, so a view that is missing or of
 * the wrong type fails when the binding is made rather than later. The fields are assigned
 * directly, so they must stay visible to this class.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;

public class MathActivity_ViewBinding implements Unbinder {

    public MathActivity_ViewBinding(MathActivity target, View view) {
        target.mNormalHeadView = Utils.findRequiredViewAsType(view, R.id.view_head, "field 'mNormalHeadView'", NormalHeadView.class);
        target.mBgRoom = Utils.findRequiredViewAsType(view, R.id.iv_math_blackboard, "field 'mBgRoom'", ImageView.class);
        target.mRecyclerView1 = Utils.findRequiredViewAsType(view, R.id.recycler_view_1, "field 'mRecyclerView1'", RecyclerView.class);
        target.mRecyclerView2 = Utils.findRequiredViewAsType(view, R.id.recycler_view_2, "field 'mRecyclerView2'", RecyclerView.class);
        target.mTvMathType = Utils.findRequiredViewAsType(view, R.id.tv_math_type, "field 'mTvMathType'", TextView.class);
        target.mTvMathEqual = Utils.findRequiredViewAsType(view, R.id.tv_math_equal, "field 'mTvMathEqual'", TextView.class);
        View answer1View = Utils.findRequiredView(view, R.id.tv_answer_1, "field 'mTvAnswer1' and method 'onClicks'");
        target.mTvAnswer1 = Utils.castView(answer1View, R.id.tv_answer_1, "field 'mTvAnswer1'", TextView.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks, in addition to the
        // animating guard inside onClicks.
        answer1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        View answer2View = Utils.findRequiredView(view, R.id.tv_answer_2, "field 'mTvAnswer2' and method 'onClicks'");
        target.mTvAnswer2 = Utils.castView(answer2View, R.id.tv_answer_2, "field 'mTvAnswer2'", TextView.class);
        answer2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        View answer3View = Utils.findRequiredView(view, R.id.tv_answer_3, "field 'mTvAnswer3' and method 'onClicks'");
        target.mTvAnswer3 = Utils.castView(answer3View, R.id.tv_answer_3, "field 'mTvAnswer3'", TextView.class);
        answer3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        // The view tv_math_equal_num is bound as mTvAnswer, the text that shows the result after a
        // correct tap.
        target.mTvAnswer = Utils.findRequiredViewAsType(view, R.id.tv_math_equal_num, "field 'mTvAnswer'", TextView.class);
        // The tick is bound as a plain View, since only its alpha is changed.
        target.mViewRightIcon=Utils.findRequiredView(view,R.id.iv_right_icon,"field 'mViewRightIcon'");
    }
    @Override
    public void unbind() {
    }
}

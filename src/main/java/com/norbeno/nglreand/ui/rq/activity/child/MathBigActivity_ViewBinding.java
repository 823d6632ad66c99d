/*
 * Connects a MathBigActivity's view fields to views found by ID under the given root, and routes
 * taps on the three answer views to onClicks. Each lookup is required, so a missing or mistyped
 * view fails at bind time.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;

public class MathBigActivity_ViewBinding implements Unbinder {

    public MathBigActivity_ViewBinding(MathBigActivity target, View view) {

        target.mNormalHeadView = Utils.findRequiredViewAsType(view, R.id.view_head, "field 'mNormalHeadView'", NormalHeadView.class);
        // The question is split across two views, so the answer text can fade in apart from the
        // equation.
        target.mTvQuestion = Utils.findRequiredViewAsType(view, R.id.tv_math_question, "field 'mTvQuestion'", TextView.class);
        target.mTvQuestionEnd = Utils.findRequiredViewAsType(view, R.id.tv_math_question_end, "field 'mTvQuestionEnd'", TextView.class);
        View answer1View = Utils.findRequiredView(view, R.id.tv_answer_1, "field 'mTvAnswer1' and method 'onClicks'");
        target.mTvAnswer1 = Utils.castView(answer1View, R.id.tv_answer_1, "field 'mTvAnswer1'", TextView.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks, on top of the answering
        // guard.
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

        // Bound as a plain View, since only its alpha is changed.
        target.mViewRightIcon=Utils.findRequiredView(view,R.id.iv_right_icon,"field 'mViewRightIcon'");
    }
    @Override
    public void unbind() {
    }
}

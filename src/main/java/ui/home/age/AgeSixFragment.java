/*
 * Home tab page for age six, reusing the age-five tiles with the limit raised to 20. newInstance
 * stores the age under key_index, and initData mirrors the bottom background for odd ages.
 * initView rewrites the tip text so each 10 reads 20 before wiring the five tiles to onClick.
 * onClick starts the counting, clock, addition and subtraction activities with age 6 and limit 20,
 * or opens the study-progress screen.
 */
package ui.home.age;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.clock.ClockActivity;
import com.norbeno.nglreand.ui.rq.activity.child.CatCountActivity;
import com.norbeno.nglreand.ui.rq.activity.child.MathActivity;
import com.norbeno.nglreand.ui.rq.activity.child.StudyProgressActivity;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;

public class AgeSixFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_age_five;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments set by newInstance. Age 6 leaves remainder 0, so the art is not flipped.
        int age = getArguments().getInt("key_index");
        if (age % 2 != 0) {
            View child = rootView.findViewById(R.id.iv_bottom_bg);
            child.setRotationY(180);
        }
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        TextView textView = rootView.findViewById(R.id.five_view_tips);
        // The tip is rewritten before its click listener is set; the view looked up here is the
        // same one registered on the next line.
        expandTipText(textView);
        rootView.findViewById(R.id.five_view_tips).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_clock).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_know_num).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_know_add).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_know_reduce).setOnClickListener(this);
    }

    private void expandTipText(TextView textView) {
        String text = textView.getText().toString();
        // Every 10 becomes 20, so "0-10" becomes "0-20", matching the bound used in onClick.
        text = text.replace("10", "20");
        textView.setText(text);
    }


    public static AgeSixFragment newInstance(int age) {
        AgeSixFragment fragment = new AgeSixFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_index", age);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.five_view_know_num:
                // Age 6 with bound 20 for counting and for both arithmetic tiles; the clock
                // activity takes only the age.
                CatCountActivity.start(getActivity(), 6, 20);
                break;
            case R.id.five_view_clock:
                ClockActivity.start(getActivity(), 6);
                break;
            case R.id.five_view_know_add:
                MathActivity.start(getActivity(), 6, 20, Operation.ADD);
                break;
            case R.id.five_view_know_reduce:
                MathActivity.start(getActivity(), 6, 20, Operation.REDUCE);
                break;
            case R.id.five_view_tips:
                StudyProgressActivity.launch(getActivity());
                break;
        }
    }
}

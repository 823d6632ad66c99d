/*
 * Home tab page for age five: number recognition, clock reading, addition and subtraction within
 * 10, and a study-progress entry. newInstance stores the age under key_index, and initData mirrors
 * the bottom background for odd ages. initView routes all five tiles to onClick, which starts the
 * matching activity with age 5 and, where a limit applies, 10.
 */
package ui.home.age;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.clock.ClockActivity;
import com.norbeno.nglreand.ui.rq.activity.child.CatCountActivity;
import com.norbeno.nglreand.ui.rq.activity.child.MathActivity;
import com.norbeno.nglreand.ui.rq.activity.child.StudyProgressActivity;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;

public class AgeFiveFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_age_five;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments set by newInstance, or getArguments is null. Odd ages mirror the bottom
        // art horizontally; 5 leaves remainder 1, so it is flipped.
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
        rootView.findViewById(R.id.five_view_know_num).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_clock).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_know_add).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_know_reduce).setOnClickListener(this);
        rootView.findViewById(R.id.five_view_tips).setOnClickListener(this);
    }

    public static AgeFiveFragment newInstance(int age) {
        AgeFiveFragment fragment = new AgeFiveFragment();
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
                // Age 5 with upper bound 10; the add and subtract tiles use the same bound, so
                // every exercise on this page stays within 10.
                CatCountActivity.start(getActivity(), 5, 10);
                break;
            case R.id.five_view_clock:
                ClockActivity.start(getActivity(), 5);
                break;
            case R.id.five_view_know_add:
                MathActivity.start(getActivity(), 5, 10, Operation.ADD);
                break;
            case R.id.five_view_know_reduce:
                MathActivity.start(getActivity(), 5, 10, Operation.REDUCE);
                break;
            case R.id.five_view_tips:
                StudyProgressActivity.launch(getActivity());
                break;
        }
    }
}

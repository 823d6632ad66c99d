/*
 * Home tab page for age seven, with four arithmetic exercises up to 50 and a study-progress entry.
 * newInstance stores the age under key_index, and initData mirrors the bottom background for odd
 * ages. initView rewrites both tip texts so each 10 reads 50 before wiring click handlers. onClick
 * starts MathBigActivity with age 7, limit 50 and the chosen operation, and onResume replays a
 * bouncing animation on the number tip.
 */
package ui.home.age;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.child.MathBigActivity;
import com.norbeno.nglreand.ui.rq.activity.child.StudyProgressActivity;
import com.norbeno.nglreand.ui.rq.activity.child.operation.Operation;

public class AgeSevenFragment extends BaseFragment implements View.OnClickListener {
    private TextView numTipsView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_age_seven;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments set by newInstance, or getArguments is null. Age 7 leaves remainder 1,
        // so the bottom art is mirrored.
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
        numTipsView = rootView.findViewById(R.id.tv_num_tips);
        // Both tip texts are rewritten before their listeners are set, and the limit they show
        // matches the 50 passed in onClick.
        expandTipText(numTipsView);
        sevenTipsView = rootView.findViewById(R.id.seven_view_tips);
        expandTipText(sevenTipsView);
        sevenTipsView.setOnClickListener(this);

        rootView.findViewById(R.id.lay_math_add).setOnClickListener(this);
        rootView.findViewById(R.id.lay_math_reduce).setOnClickListener(this);
        rootView.findViewById(R.id.lay_math_ride).setOnClickListener(this);
        rootView.findViewById(R.id.lay_math_except).setOnClickListener(this);
    }

    //将文字里的10替换为50
    private void expandTipText(TextView textView) {
        String text = textView.getText().toString();
        // String.replace swaps every occurrence, so "1-10" becomes "1-50".
        text = text.replace("10", "50");
        textView.setText(text);
    }

    /**
     * 开始运行translationY的动画
     */
    private void startTranslationAnimation() {
        if (numTipsView != null) {
            // The keyframes move the tip up 60, 40 and then 20 pixels, returning to 0 after each,
            // which gives a damped bounce over 3 seconds that the interpolator slows toward the
            // end. The animation is skipped while numTipsView is null, before initView.
            ObjectAnimator anim = ObjectAnimator.ofFloat(numTipsView, "translationY", 0,   -60, 0, -40, 0, -20, 0);
            anim.setDuration(3000);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }

    private TextView sevenTipsView;

    public static AgeSevenFragment newInstance(int age) {
        AgeSevenFragment fragment = new AgeSevenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_index", age);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lay_math_add:
                // All four operations share age 7 and limit 50; only the Operation differs.
                MathBigActivity.start(getActivity(), 7, 50, Operation.ADD);
                break;
            case R.id.lay_math_reduce:
                MathBigActivity.start(getActivity(), 7, 50, Operation.REDUCE);
                break;
            case R.id.lay_math_ride:
                MathBigActivity.start(getActivity(), 7, 50, Operation.RIDE);
                break;
            case R.id.lay_math_except:
                MathBigActivity.start(getActivity(), 7, 50, Operation.EXCEPT);
                break;
            case R.id.seven_view_tips:
                StudyProgressActivity.launch(getActivity());
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bounce repeats whenever the page returns to view.
        startTranslationAnimation();
    }

}

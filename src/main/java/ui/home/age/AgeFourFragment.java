/*
 * Home tab page for age four with two activities, digit study and apple counting, plus a
 * study-progress entry. newInstance stores the age under key_index, and initData mirrors the
 * bottom background for odd ages. initView keeps the two icons for animation and routes the tiles
 * to onClick. Each onResume shakes one icon, alternating between them by a resume counter.
 */
package ui.home.age;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.audio.ViewAnimations;
import app.base.BaseFragment;
import app.base.BasePresenter;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.child.AppleCountActivity;
import com.norbeno.nglreand.ui.rq.activity.child.NumStudyActivity;
import com.norbeno.nglreand.ui.rq.activity.child.StudyProgressActivity;

public class AgeFourFragment extends BaseFragment implements View.OnClickListener {
    private ImageView numImage;
    private ImageView appleImage;
    /**
     * Its parity picks which icon shakes, and the reset in onResume keeps it bounded.
     */
    private int resumeCount = 0; // 页面恢复次数计数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_age_four;
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments set by newInstance. Age 4 leaves remainder 0, so the background stays
        // unflipped.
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
        numImage = rootView.findViewById(R.id.four_iv_know_num);
        appleImage = rootView.findViewById(R.id.four_iv_know_apple);
        rootView.findViewById(R.id.four_view_know_num).setOnClickListener(this);
        rootView.findViewById(R.id.four_view_know_apple).setOnClickListener(this);
        rootView.findViewById(R.id.four_view_tips).setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次延迟1秒，之后每次恢复交替晃动两个图标
        int startDelay = 0;
        // The delay is decided before the reset, so only the very first resume waits 1000 ms.
        // Trace: count 0 shakes numImage after 1 s, 1 shakes appleImage, 2 shakes numImage. At
        // 1001 the delay is 0, the count drops to 0, numImage shakes and the count becomes 1.
        if (resumeCount == 0) {
            startDelay = 1000;
        }
        if (resumeCount > 1000) {
            resumeCount = 0;
        }
        ImageView target = resumeCount % 2 == 0 ? numImage : appleImage;
        ViewAnimations.rotateShake(target, 800, startDelay);
        resumeCount++;
    }

    public static AgeFourFragment newInstance(int age) {
        AgeFourFragment fragment = new AgeFourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_index", age);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.four_view_know_num:
                NumStudyActivity.start(getActivity());
                break;
            case R.id.four_view_know_apple:
                AppleCountActivity.start(getActivity());
                break;
            case R.id.four_view_tips:
                StudyProgressActivity.launch(getActivity());
                break;
        }
    }
}

/*
 * Shows the box puzzle levels as a four-column grid and slides two cloud images across the screen
 * in a loop. Unlock states come from BoxLevelPresenter's static helpers and go into LevelAdapter,
 * which calls onLevelSelected on a tap. An unlocked level opens BoxGameActivity and a locked one
 * opens the pay dialog. A payment event on the main thread writes the unlock through the presenter
 * and pushes fresh states into the adapter. The clouds are built on the first onResume and paused
 * or cancelled in onPause.
 */
package com.norbeno.nglreand.ui.box.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.pay.dialog.BoxPayDialog;
import app.event.EventMessage;
import app.base.BaseActivity;
import app.util.ToastUtil;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.box.LevelList;
import com.norbeno.nglreand.ui.box.adapter.LevelAdapter;
import com.norbeno.nglreand.ui.box.presenter.BoxLevelPresenter;
import com.norbeno.nglreand.ui.box.presenter.BoxLevelView;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxLevelActivity extends BaseActivity<BoxLevelPresenter> implements BoxLevelView, LevelAdapter.LevelSelectListener, View.OnClickListener {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BoxLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean useEventBus(){
        return true;
    }

    @Override
    protected int getLayoutId() {


        return R.layout.act_xuan_guan_qia;
    }

    @Override
    protected void initView() {
        // LevelList.levels is shared static state, so the file is read only when nothing has
        // filled it yet. On a read error the method returns before any adapter exists, so
        // levelAdapter stays null, which onResume checks for.
        if (LevelList.levels.size() == 0) {
            try {
                LevelList.load(getResources(), "box/level_list.txt");
            } catch (IOException e) {
                ToastUtil.show("无法读取配置文件。无法获取关卡数据。退出。");
                return;
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Four columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Has one entry per level in LevelList.levels, and the first two are always true. An empty
        // level list gives an empty grid.
        Boolean[] loadEnabledLevels = BoxLevelPresenter.loadEnabledLevels();


        levelAdapter = new LevelAdapter(this, loadEnabledLevels);
        levelAdapter.setListener(this);
        recyclerView.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * The work is posted to the view so getLeft and getWidth are read after layout. For example,
     * with left 100, width 200 and a 1080 screen, the first pass runs from 0 to -300, putting the
     * right edge at the screen's left edge. The endless pass then runs from 980, with the left
     * edge at the screen's right edge, back to -300. setDuration on the set gives each pass 9000
     * ms.
     */
    private void startCloud1Animation()
    {
        mIvCloud1.post(() -> {
            // The field is only assigned inside this runnable, so a second posted call reuses the
            // set built by the first one.
            if (cloud1AnimatorSet == null)
            {
                int screenWidth = ScreenUtil.getScreenWidth();
                int left = mIvCloud1.getLeft();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mIvCloud1, "translationX", 0, -left - mIvCloud1.getWidth());
                animator1.setInterpolator(new LinearInterpolator());

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mIvCloud1, "translationX", screenWidth - left, -left - mIvCloud1.getWidth());
                animator2.setInterpolator(new LinearInterpolator());
                animator2.setRepeatCount(ValueAnimator.INFINITE);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).before(animator2);
                animatorSet.setDuration(9000);
                animatorSet.setInterpolator(new LinearInterpolator());
                cloud1AnimatorSet = animatorSet;
            }

            cloud1AnimatorSet.start();
        });
    }

    /**
     * The runnable starts with the view's left edge at the screen's right edge and repeats
     * endlessly at 13000 ms per pass.
     */
    private void startCloud2Animation()
    {
        mIvCloud2.post(() -> {
            if (cloud2Animator == null)
            {
                int screenWidth = ScreenUtil.getScreenWidth();
                int left = mIvCloud2.getLeft();
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIvCloud2, "translationX", screenWidth - left, -left - mIvCloud1.getWidth());
                animator.setDuration(13000);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ValueAnimator.INFINITE);
                cloud2Animator = animator;
            }

            cloud2Animator.start();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (levelAdapter != null) {
            levelAdapter.notifyDataSetChanged();
        }

        // pause and resume exist only from API 19. Older versions cancel in onPause and call start
        // here, which restarts from the beginning.
        if (cloud1AnimatorSet == null)
        {
            startCloud1Animation();
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cloud1AnimatorSet.resume();
            }
            else
            {
                cloud1AnimatorSet.start();
            }
        }

        if (cloud2Animator == null)
        {
            startCloud2Animation();
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cloud2Animator.resume();
            }
            else
            {
                cloud2Animator.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cloud1AnimatorSet != null && cloud1AnimatorSet.isRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cloud1AnimatorSet.pause();
            }
            else
            {
                cloud1AnimatorSet.cancel();
            }
        }

        if (cloud2Animator != null && cloud2Animator.isRunning()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cloud2Animator.pause();
            }
            else
            {
                cloud2Animator.cancel();
            }
        }
    }

    private LevelAdapter levelAdapter;
    /**
     * Holds the zero-based index of the last tapped level, so a single-level payment unlocks that
     * level.
     */
    private int selectedLevel = 0;

    @Override
    public void onLevelSelected(int index, boolean enable) {
        // When PayState.childPaid is false, every tap is treated as unlocked whatever the adapter
        // reports.
        final boolean paid = !PayState.childPaid;
        if (paid) {
            enable = true;
        }

        selectedLevel = index;
        // The adapter and the stored keys count from zero, while the game screen and pay dialog
        // count from one. Tapping the third cell sends 3.
        final int rIndex = index + 1;
        if (enable) {
            Intent intent = new Intent(this, BoxGameActivity.class);
            intent.putExtra("box_level", rIndex);
            startActivity(intent);
        } else {
            BoxPayDialog.showPayDialog(getSupportFragmentManager(), LevelType.BOX_LEVEL, rIndex);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Acts only on code 102 carrying an Integer. The single-level code unlocks selectedLevel and
     * the all-levels code unlocks every level. Any other Integer skips the write but still reloads
     * the states into the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(EventMessage event)
    {
        if (event != null && event.getCode() == 102 && event.getData() instanceof Integer)
        {
            int code = (int) event.getData();
            if (code == LevelType.BOX_LEVEL_ONE.getCode())
            {
                BoxLevelPresenter.enableLevel(selectedLevel);
            }
            else if (code == LevelType.BOX_LEVEL_ALL.getCode())
            {
                BoxLevelPresenter.enableAllLevels();
            }
            Boolean[] loadEnabledLevels = BoxLevelPresenter.loadEnabledLevels();
            levelAdapter.setLevelStates(loadEnabledLevels);
        }
    }

    @Override
    public BoxLevelPresenter installPresenter() {
        return new BoxLevelPresenter(this);
    }

    /**
     * Both animators are kept for the activity's lifetime, so pause and resume act on the same
     * instances.
     */
    private ObjectAnimator cloud2Animator;
    private AnimatorSet cloud1AnimatorSet;

    /**
     * These fields are set by BoxLevelActivity_ViewBinding and must be set before onResume, which
     * posts to them.
     */
    ImageView mIvCloud1;
    ImageView mIvCloud2;
}

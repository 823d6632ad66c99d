/*
 * Teaches the numbers 1 to 10 one at a time. Each step shows a picture and a rhyme for the number,
 * plays its sound, and animates the number text while fading both number labels in. The first
 * number appears 500 ms after initView. Later steps come from onClicks, which first checks the pay
 * gate and then uses isAnimating to drop taps until the 2000 ms move animation ends. changeNumber
 * wraps the value and saves a pass record on each change, and onClicks counts left and right taps
 * under a grade-based key.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.util.TimeUtil;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.pay.dialog.PayDialog;
import app.audio.SoundPaths;
import app.audio.SoundPlayer;
import app.audio.ViewAnimations;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

/**
 * 人类幼崽习数字
 */
public class NumStudyActivity extends BaseActivity {
    /**
     * Written into every saved record and used as the prefix of the tap-counter key.
     */
    private static int grade = 4;

    private SoundPlayer player = new SoundPlayer();

    // 当前数字
    private int currentNum = 1;
    /**
     * Lets the first changeNumber(0) save a record, while later zero-offset replays do not.
     */
    private boolean isFirst = true;
    /**
     * Set by onClicks before calling changeNumber and cleared only in the move animation's end
     * listener.
     */
    private boolean isAnimating;

    /**
     * Both this array and likeDescriptions are read at index currentNum - 1, so each must hold ten
     * entries ordered 1 to 10.
     */
    private int likeImageIds[] = new int[]{R.drawable.ic_num_like1, R.drawable.ic_num_like2, R.drawable.ic_num_like3, R.drawable.ic_num_like4, R.drawable.ic_num_like5,
            R.drawable.ic_num_like6, R.drawable.ic_num_like7, R.drawable.ic_num_like8, R.drawable.ic_num_like9, R.drawable.ic_num_like10};

    private String likeDescriptions[] = new String[]{"1像筷子细又长", "2像鸭子水上漂","3像耳朵听声音","4像小旗迎风飘","5像钩子来卖菜", "6像哨子吹声音", "7像镰刀来割草", "8像麻花拧一道", "9像勺子能盛饭", "10像铅笔加鸡蛋"};

    ImageView mIvNum;
    TextView mTvNum;
    TextView mTvNumCopy;
    TextView mTvNumLikeWhat;
    NormalHeadView mNormalHeadView;

    private String getAppleCountKey() {
        // With grade 4 this gives the key "4apple_count".
        return grade + "apple_count";
    }

    /**
     * Returns true after showing the pay dialog only when four things hold: the child pay flag is
     * set, isChildPaid() is false, today's database count has reached batchSize, and TapCounter
     * reports this key as frequent.
     */
    private boolean showPayIfNeeded() {
        if (PayState.childPaid && !PayState.isChildPaid()) {
            final int count = DatabaseManager.getInstance().countToday();
            if (count >= PayState.batchSize && TapCounter.isFrequent(getAppleCountKey())) {
                PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.STUDY_NUM, currentNum, getString(R.string
                        .str_child_pay_title), String.format(getString(R.string.str_child_pay_describe),
                        PayState.batchSize));
                return true;
            }
        }
        return false;
    }

    private void saveRecord() {
        GamePassLevelInfo info = new GamePassLevelInfo(LevelType.STUDY_NUM.getLabel(), grade, TimeUtil.formatDate(System.currentTimeMillis()), true, currentNum);
        DatabaseManager.getInstance().insert(info);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NumStudyActivity.class);
        activity.startActivity(intent);
    }

    private void changeNumber(int offset) {
        currentNum += offset;
        // Wraps once, which is enough for offsets of -1, 0 or 1: 10 + 1 = 11 becomes 1, and 1 - 1
        // = 0 becomes 10.
        if (currentNum > 10) {
            currentNum = 1;
        } else if (currentNum <= 0) {
            currentNum = 10;
        }

        // A background-tap replay, which is offset 0 after the first call, shows the number again
        // without adding a record.
        if (offset != 0 || isFirst) {
            saveRecord();
        }
        isFirst = false;

        mTvNum.setText(currentNum + "");
        mTvNumCopy.setText(currentNum + "");
        mTvNumLikeWhat.setText(likeDescriptions[currentNum - 1]);
        mIvNum.setImageResource(likeImageIds[currentNum - 1]);
        player.play(this, SoundPaths.getLikeNumberSoundPath(currentNum));

        // 将数字动画出现
        mTvNumCopy.setAlpha(0.26f);
        // The previous run left mTvNum moved, scaled and GONE, so it is reset before its screen
        // position is measured.
        mTvNum.setAlpha(0.26f);
        mTvNum.setVisibility(View.VISIBLE);
        mTvNum.setTranslationX(0);
        mTvNum.setTranslationY(0);
        mTvNum.setScaleX(1);
        mTvNum.setScaleY(1);

        // getLocationOnScreen gives the top-left corner, so adding half the width and height gives
        // the centres of the picture and of the number that moveAndGrow receives.
        int[] startLocation = new int[2];
        mIvNum.getLocationOnScreen(startLocation);
        startLocation[0] += mIvNum.getWidth() / 2;
        startLocation[1] += mIvNum.getHeight() / 2;

        int[] endLocation = new int[2];
        mTvNum.getLocationOnScreen(endLocation);
        endLocation[0] += mTvNum.getWidth() / 2;
        endLocation[1] += mTvNum.getHeight() / 2;

        ViewAnimations.moveAndGrow(mTvNum, endLocation, startLocation, 2000, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the moving label, shows the copy at full opacity and reopens input.
                mTvNum.setVisibility(View.GONE);
                mTvNumCopy.setAlpha(1);
                isAnimating = false;
            }
        });

        // Runs alongside the move, fading both labels from 0.26 to 1 over the same 2000 ms.
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.26f, 1f);
        alphaAnim.setDuration(2000);
        alphaAnim.addUpdateListener(valueAnimator -> {
            float alpha = (float) valueAnimator.getAnimatedValue();
            if (alpha <= 1) {
                mTvNum.setAlpha(alpha);
                mTvNumCopy.setAlpha(alpha);
            }
        });
        alphaAnim.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_study;
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mNormalHeadView.getRightTitleView().setVisibility(View.GONE);

        // 延时 0.5s 播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Offset 0 on this first call shows number 1 and saves its record.
                changeNumber(0);
            }
        }, 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Stops playback when the screen closes.
        player.stop();
    }

    public void onClicks(View v) {
        // The pay check runs on every click, even while an animation is running.
        if (showPayIfNeeded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cat_left:
                if (isAnimating) {
                    return;
                }
                isAnimating = true;
                changeNumber(-1);
                break;
            case R.id.iv_cat_right:
                if (isAnimating) {
                    return;
                }
                isAnimating = true;
                changeNumber(1);
                break;
            case R.id.iv_bg_cat:
                if (isAnimating) {
                    return;
                }
                isAnimating = true;
                changeNumber(0);
                // Returns instead of breaking, so background taps are not counted.
                return;
            default:
                return;
        }
        TapCounter.increment(getAppleCountKey());
    }
}

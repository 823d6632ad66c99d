/*
 * Runs a counting round. Between one and ten apple images pop in one after another, then three
 * basket labels appear holding consecutive numbers. Tapping the basket whose number equals the
 * apple count records a result and flies the apples into that basket one at a time while a voice
 * counts them. A new round starts when the last apple lands. The skip handler and the basket click
 * handler share the flags animating and answered, which block input while the pop-in sequence or
 * the flights run.
 */
package com.norbeno.nglreand.ui.rq.activity.child;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.util.NumberUtil;
import app.util.TimeUtil;
import app.util.ToastUtil;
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

import java.util.ArrayList;
import java.util.Random;

public class AppleCountActivity extends BaseActivity {
    /**
     * Static, so skips are counted across every instance of this screen in the process; after
     * three, each further skip tap only shows a toast.
     */
    private static int skipCount = 0;

    NormalHeadView mNormalHeadView;

    ImageView ivApple1;
    ImageView ivApple2;
    ImageView ivApple3;
    ImageView ivApple4;
    ImageView ivApple5;
    ImageView ivApple6;
    ImageView ivApple7;
    ImageView ivApple8;
    ImageView ivApple9;
    ImageView ivApple10;

    TextView tvBasketOne;
    TextView tvBasketTwo;
    TextView tvBasketThree;

    /**
     * Fixed at 4 here; it selects the stored round count, the saved results and the TapCounter
     * key.
     */
    private int level = 4;
    private SoundPlayer soundPlayer = new SoundPlayer();
    /**
     * True from a correct answer until the last apple has landed; while set, basket taps and skips
     * do nothing.
     */
    private boolean answered = false;
    /**
     * The apples shown this round, in pop-in order; its size is the correct answer, and moveApple
     * consumes it from the front.
     */
    private ArrayList<ImageView> appleList = new ArrayList<>();
    /**
     * How many apples have flown this round, used to pick the spoken number; reset to 0 when the
     * round ends.
     */
    private int tapCount = 0;
    /**
     * Holds only the current fly-to-basket animation so stopAnimation can end it; the pop-in
     * animations use their own local sets.
     */
    private AnimatorSet animatorSet;
    private boolean animating = false;
    /**
     * Views still waiting to pop in: this round's apples first, then the three baskets.
     */
    private ArrayList<View> animQueue = new ArrayList<>();
    /**
     * Shown in the header; loaded from the database in initView and incremented once per new
     * round, skips included.
     */
    private int roundCount = 0;

    private void stopAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

    /**
     * Level 4 gives "4apple_count", the key passed to TapCounter.
     */
    private String getCountKey() {
        return level + "apple_count";
    }

    /**
     * Picks the apple count, fills the basket labels, then starts the pop-in chain, with animating
     * set until the chain drains.
     */
    private void startNewRound() {
        roundCount++;
        mNormalHeadView.setRightTitle(String.format("( %d/%d ) ", roundCount, 1000));

        animating = true;
        Random random = new Random();
        // count is 1 to 10 inclusive; below it is clamped only for the basket labels.
        int count = random.nextInt(10) + 1;
        appleList.clear();
        // Each of the ten apple views must carry a tag iv_apple_1 to iv_apple_10 under
        // lay_apple_root, or findViewWithTag returns null and the next calls throw.
        View appleRoot = findViewById(R.id.lay_apple_root);
        for (int i = 1; i <= 10; i++) {
            ImageView iv = appleRoot.findViewWithTag("iv_apple_" + i);
            if (i <= count) {
                // Restores scale and translation that an earlier flight to the basket may have
                // changed.
                iv.setScaleX(1f);
                iv.setScaleY(1f);
                iv.setTranslationX(0);
                iv.setTranslationY(0);
                appleList.add(iv);
            }
            // Every apple is hidden here, including this round's; animateNextApple makes them
            // visible one by one.
            iv.setVisibility(View.GONE);
        }
        // The correct count is placed in a random basket; neighbours keep the three values in range
        int answerPos = random.nextInt(3) + 1;
        // Clamping count only shifts the labels; the answer stays appleList.size(), which always
        // appears among them. For example 10 apples with answerPos 1 give labels 8, 9, 10, so the
        // third basket is right.
        if (answerPos == 1) {
            if (count > 8) count = 8;
            tvBasketOne.setText(String.valueOf(count));
            tvBasketTwo.setText(String.valueOf(count + 1));
            tvBasketThree.setText(String.valueOf(count + 2));
        } else if (answerPos == 2) {
            if (count > 9) count = 9;
            tvBasketOne.setText(String.valueOf(count - 1));
            tvBasketTwo.setText(String.valueOf(count));
            tvBasketThree.setText(String.valueOf(count + 1));
        } else {
            // With 1 or 2 apples and answerPos 3 the baskets read 1, 2, 3, so no basket shows 0.
            if (count < 3) count = 3;
            tvBasketOne.setText(String.valueOf(count - 2));
            tvBasketTwo.setText(String.valueOf(count - 1));
            tvBasketThree.setText(String.valueOf(count));
        }
        // Apples pop in first, then the baskets; at 500 ms each, 4 apples take 3.5 s before
        // animating clears.
        animQueue.clear();
        animQueue.addAll(appleList);
        animQueue.add(tvBasketOne);
        animQueue.add(tvBasketTwo);
        animQueue.add(tvBasketThree);
        animateNextApple();
    }

    private void setupSkipButton() {
        // The right title doubles as the skip button, ignored while views are still popping in or
        // the apples of a right answer are flying to the basket.
        mNormalHeadView.getRightTitleView().setOnClickListener(view -> {
            if (animating || answered) {
                return;
            }
            if (skipCount < 3) {
                skipCount++;
                startNewRound();

            } else {
                ToastUtil.show(getString(R.string.str_skip_count));
            }
        });
    }

    // Shows the pay dialog once the free limit is reached
    private boolean checkChildPay() {
        // Returns true only when the pay feature is on, the child has not paid,
        // DatabaseManager.countToday() reaches PayState.batchSize and TapCounter reports frequent
        // taps for this level's key; a true result makes onClicks drop the tap.
        if (!PayState.childPaid) {
            return false;
        }
        if (!PayState.isChildPaid()) {
            if (DatabaseManager.getInstance().countToday() < PayState.batchSize) {
                return false;
            }
            if (TapCounter.isFrequent(getCountKey())) {
                PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.APPLE_COUNT,
                        roundCount,
                        getString(R.string.str_child_pay_title),
                        String.format(getString(R.string.str_child_pay_describe), PayState.batchSize));
                return true;
            }
        }
        return false;
    }

    private void saveResult() {
        // Stores a record with the game label, level, the current date as formatted by TimeUtil,
        // true and the current round number.
        GamePassLevelInfo info = new GamePassLevelInfo(LevelType.APPLE_COUNT.getLabel(), level, TimeUtil.formatDate(System.currentTimeMillis()), true, roundCount);
        DatabaseManager.getInstance().insert(info);
    }

    /**
     * Passes no extras, so the level is always the fixed value above.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppleCountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apple_count;
    }

    @Override
    protected void initView() {
        setupSkipButton();
        // startNewRound adds one before showing it, so the first round shown is the stored value
        // plus one.
        roundCount = DatabaseManager.getInstance().queryLevel(level, LevelType.APPLE_COUNT.getLabel());
        startNewRound();
        soundPlayer.play(this, "number/shuyishu_apple.mp3");
    }

    /**
     * Takes the head of animQueue, makes it visible and pulses it 1 to 1.4 and back over 500 ms,
     * then calls itself from onAnimationEnd, so views appear strictly one after another; an empty
     * queue ends the chain and clears animating.
     */
    private void animateNextApple() {
        if (animQueue.size() > 0) {
            View animView = animQueue.get(0);
            animQueue.remove(0);
            animView.setVisibility(View.VISIBLE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(animView, "scaleX", 1f, 1.4f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(animView, "scaleY", 1f, 1.4f, 1f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            // Adding the listener after start() still works because the end callback fires only
            // after the 500 ms run.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animateNextApple();
                }
            });
        } else {
            animating = false;
        }
    }


    /**
     * Flies the front apple to the tapped basket over 1000 ms with the success effect and the
     * spoken number for tapCount; on landing the apple is hidden and removed, and the method calls
     * itself with the same basket until none are left, which resets the round and starts a new
     * one. Three apples give three flights counted 1, 2, 3.
     */
    private void moveApple(final View view) {
        if (appleList.size() <= 0) return;
        tapCount++;
        app.util.SoundPlayer.getInstance().playSuccess();
        soundPlayer.play(this, SoundPaths.getNumberSoundPath(tapCount));
        final ImageView appleView = appleList.get(0);

        int[] appleLocation = new int[2];
        appleView.getLocationOnScreen(appleLocation);
        int[] basketLocation = new int[2];
        view.getLocationOnScreen(basketLocation);
        // Aims at the basket's horizontal centre, two thirds of the way down: a basket at (300,
        // 500) sized 120 by 90 gives (360, 560).
        basketLocation[0] += view.getWidth() / 2;
        basketLocation[1] += view.getHeight() * 2 / 3;

        animatorSet = ViewAnimations.moveAndShrink(appleView, appleLocation,
                basketLocation, 1000, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Stops the chain once the screen is closing, so no new round starts after
                        // finish().
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (appleList.size() > 0) {
                            appleList.get(0).setVisibility(View.GONE);
                            appleList.remove(0);
                        }
                        if (appleList.size() == 0) {
                            // answered is cleared just before startNewRound sets animating, so
                            // input stays blocked through the next round's pop-in.
                            answered = false;
                            animatorSet = null;
                            tapCount = 0;
                            startNewRound();
                        } else {
                            moveApple(view);
                        }
                    }
                });
    }

    /**
     * Stops the voice player and ends any flight in progress.
     */
    @Override
    public void finish() {
        super.finish();
        soundPlayer.stop();
        stopAnimation();
    }


    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    /**
     * The pay check runs before the answered and animating checks, so it can open the dialog even
     * while animations play.
     */
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_apple_basket_one:
            case R.id.iv_apple_basket_two:
            case R.id.iv_apple_basket_three:
                if (checkChildPay()) {
                    return;
                }
                if (!answered && !animating) {
                    // The label is compared with appleList.size(), the real apple count, not the
                    // clamped count from startNewRound.
                    int num = NumberUtil.parseInt(((TextView) view).getText());
                    if (num == appleList.size()) {
                        TapCounter.increment(getCountKey());
                        saveResult();
                        // Set before the first flight so further taps and skips do nothing until
                        // the last apple lands.
                        answered = true;
                        moveApple(view);
                    } else {
                        // A wrong answer gets the click effect, followed by the wrong-answer voice.
                        app.util.SoundPlayer.getInstance().playClick();
                        soundPlayer.play(this, SoundPaths.getWrongSoundPath());
                    }

                }
                break;
        }
    }
}

/*
 * Runs a time-reading quiz in which a ClockView shows a time and two labels offer that time and a
 * nearby wrong one, with a Boolean tag marking the right label. initView loads the age, resumes
 * one level past the stored value and draws the first clock. The next button draws a new random
 * clock unless the pay dialog is shown instead, and dragging the hands rebuilds the labels around
 * the dragged time. A correct pick saves a record, bumps a tap counter under the shared time key
 * and raises level by one.
 */
package com.norbeno.nglreand.ui.clock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.audio.SoundManager;
import app.base.BasePresenter;
import app.base.BaseActivity;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.pay.dialog.PayDialog;
import app.util.SoundPlayer;
import app.util.TimeUtil;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.jigsaw.play.PuzzleUtils;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import java.util.Random;

public class ClockActivity extends BaseActivity implements View.OnClickListener, ClockView.TouchListener {
    private View resultView, clockIcon0, clockIcon1;
    private TextView clockText0, clockText1;
    private ClockView clockView;
    /**
     * age comes from the launch intent; level is the level being played and is what saveGameResult
     * stores.
     */
    private int age, level;

    /**
     * The same key is checked by showChildPayIfNeeded and bumped by saveGameResult, so both must
     * keep using it.
     */
    private String getTimeKey() {
        return "clock_time";
    }

    private void initViews() {
        resultView = findViewById(R.id.iv_result);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_after).setOnClickListener(this);
        clockIcon0 = findViewById(R.id.iv_clock_0);
        clockIcon1 = findViewById(R.id.iv_clock_1);
        clockText0 = findViewById(R.id.tv_clock_0);
        clockText0.setOnClickListener(this);
        clockText1 = findViewById(R.id.tv_clock_1);
        clockText1.setOnClickListener(this);
        clockView = findViewById(R.id.view_clock);
        clockView.setTouchListener(this);
    }

    /**
     * Returns true when the pay dialog was shown, which makes the next-button handler skip drawing
     * a new clock. All four checks must hold, so while today's stored count is below
     * PayState.batchSize play continues without the dialog.
     */
    private boolean showChildPayIfNeeded() {
        if (PayState.childPaid && !PayState.isChildPaid() &&
                DatabaseManager.getInstance().countToday() >= PayState.batchSize &&
                TapCounter.isFrequent(getTimeKey())) {
            PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.CAT_COUNT, level,
                    getString(R.string.str_child_pay_title),
                    String.format(getString(R.string.str_child_pay_describe), PayState.batchSize));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only correct answers are saved; the record stores the level just passed, before it is
     * incremented.
     */
    private void saveGameResult() {
        GamePassLevelInfo levelInfo = new GamePassLevelInfo(LevelType.CLOCK_TIME.getLabel(), age,
                TimeUtil.formatDate(System.currentTimeMillis()), true, level);
        DatabaseManager.getInstance().insert(levelInfo);
        // Counts one tap under the time key per correct answer, feeding the TapCounter.isFrequent
        // check made before the next clock.
        TapCounter.increment(getTimeKey());
    }

    /**
     * The age travels under "key_age", the same key initView reads back.
     */
    public static void start(Activity activity, int age) {
        Intent intent = new Intent();
        intent.setClass(activity, ClockActivity.class);
        intent.putExtra("key_age", age);
        activity.startActivity(intent);
    }

    /**
     * Marks the chosen label; after a wrong pick the other label stays open to try, after the
     * right one both are closed until the next clock.
     */
    private void checkAnswer(boolean isRight, int selectedIndex) {
        if (selectedIndex == 0) {
            clockIcon0.setBackgroundResource(isRight ? R.drawable.ic_right : R.drawable.ic_err);
            clockIcon0.setVisibility(View.VISIBLE);
            clockText0.setEnabled(false);
            clockText0.setTextColor(getResources().getColor(isRight ? R.color.colo32C3B4 : R.color.color444));
            clockText1.setEnabled(!isRight);
            clockText1.setTextColor(getResources().getColor(R.color.colorTextBlack));
            clockIcon1.setVisibility(View.GONE);
        } else {
            clockIcon1.setBackgroundResource(isRight ? R.drawable.ic_right : R.drawable.ic_err);
            clockIcon1.setVisibility(View.VISIBLE);
            clockText1.setEnabled(false);
            clockText1.setTextColor(getResources().getColor(isRight ? R.color.colo32C3B4 : R.color.color444));
            clockText0.setEnabled(!isRight);
            clockText0.setTextColor(getResources().getColor(R.color.colorTextBlack));
            clockIcon0.setVisibility(View.GONE);
        }

        // The result view shows only on a correct pick; generateClock hides it again for the next
        // question.
        PuzzleUtils.animateVisibility(resultView, isRight, 500);
        if (isRight) {
            SoundPlayer.getInstance().playSuccess();
            SoundManager.getInstance().playRightSound(this);
            // Save, then move on a level; a retap is blocked because both labels are disabled
            // above.
            saveGameResult();
            level++;
        } else {
            SoundManager.getInstance().playWrongSound(this);
        }
    }

    /**
     * randomTime true draws a random time; false keeps the time the user dragged the hands to and
     * only rebuilds the two labels.
     */
    private void generateClock(boolean randomTime) {
        Random random = new Random();
        // Hours run 1 to 12 and minutes 0 to 59, the same ranges setTime accepts without clamping.
        int hour0 = randomTime ? (random.nextInt(12) + 1) : clockView.getHour();
        int min0 = randomTime ? (random.nextInt(60)) : clockView.getMin();
        clockView.setTime(hour0, min0);

        // The wrong answer is drawn independently and may land in any hour.
        int hour1 = random.nextInt(12) + 1;
        int min1 = random.nextInt(60);
        // Keeps the wrong label at least ten minutes from the right one within the same hour. For
        // 3:55 and a drawn 3:50, min0 is at least 50, so min1 becomes 45; for 3:20 and a drawn
        // 3:25 it becomes 30.
        if (hour1 == hour0 && Math.abs(min1 - min0) < 10) {
            if (min0 >= 50) {
                min1 = min0 - 10;
            } else {
                min1 = min0 + 10;
            }
        }

        // A coin flip picks which label holds the right time; onClick later compares each tag's
        // string form with "true".
        if (random.nextInt(2) == 0) {
            // "%2d" pads single-digit hours with a space so both labels line up.
            clockText0.setText(String.format("%2d  :  %02d", hour0, min0));
            clockText0.setTag(true);
            clockText1.setText(String.format("%2d  :  %02d", hour1, min1));
            clockText1.setTag(false);
        } else {
            clockText1.setText(String.format("%2d  :  %02d", hour0, min0));
            clockText1.setTag(true);
            clockText0.setText(String.format("%2d  :  %02d", hour1, min1));
            clockText0.setTag(false);
        }
        // Resets both labels and icons so every new question starts fully open, clearing whatever
        // checkAnswer left.
        clockText0.setEnabled(true);
        clockIcon0.setVisibility(View.GONE);
        clockText1.setEnabled(true);
        clockIcon1.setVisibility(View.GONE);
        clockText0.setTextColor(getResources().getColor(R.color.color444));
        clockText1.setTextColor(getResources().getColor(R.color.color444));
        PuzzleUtils.showWithAnimation(resultView, false);
    }

    @Override
    public void finish() {
        super.finish();
        // The shared sound player is released only after the activity has finished.
        SoundManager.release();
    }

    @Override
    public void onClockReleased() {
        // Called when the finger leaves the clock; the dragged time becomes the new right answer,
        // and the labels are rebuilt around it.
        generateClock(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_after:
                // A new random clock is drawn only when the pay dialog was not shown.
                if (!showChildPayIfNeeded()) {
                    generateClock(true);
                }
                break;
            case R.id.tv_clock_0:
                // Relies on generateClock having set a Boolean tag on both labels before any click
                // reaches here.
                checkAnswer(TextUtils.equals(v.getTag().toString(), String.valueOf(true)), 0);
                break;
            case R.id.tv_clock_1:
                checkAnswer(TextUtils.equals(v.getTag().toString(), String.valueOf(true)), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock;
    }

    @Override
    protected void initView() {
        // Falls back to age 5 when the extra is missing.
        age = getIntent().getIntExtra("key_age", 5);
        // Starts one past the value DatabaseManager returns for this age and the clock game, so a
        // stored 4 resumes at level 5.
        level = DatabaseManager.getInstance().queryLevel(age, LevelType.CLOCK_TIME.getLabel()) + 1;
        initViews();
        // initViews must run first, since generateClock writes to the labels and the clock view it
        // looks up.
        generateClock(true);
        SoundManager.getInstance().playSound(this, "clock/howtime.mp3");
    }

    @Override
    public BasePresenter installPresenter() {
        // No presenter is used by this screen.
        return null;
    }
}

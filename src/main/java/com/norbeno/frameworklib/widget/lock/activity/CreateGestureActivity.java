/*
 * Lets the user set a gesture password in two passes on a LockPatternView. The listener keeps a
 * first pattern of at least MIN_CELLS cells, then checks a second pattern against it by hash.
 * Every outcome goes through updateStatus, which sets the message from a CreateStatus and then
 * updates the indicator or the view's mode, or saves the hash and moves on to
 * GestureLoginActivity. The reset button drops the first pattern.
 */
package com.norbeno.frameworklib.widget.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.basic.BasicActivity;
import app.resource.ColorRes;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;

import com.norbeno.frameworklib.widget.cache.FileCache;
import com.norbeno.frameworklib.widget.lock.widget.LockPatternIndicator;
import com.norbeno.frameworklib.widget.lock.widget.LockPatternView;
import com.norbeno.frameworklib.widget.pattern.PatternUtils;

import java.util.List;

/**
 * 创建手势密码：绘制两次相同的图案后保存，再回到手势解锁界面
 */
public class CreateGestureActivity extends BasicActivity implements View.OnClickListener {

    /** 至少连接的点数 */
    private static final int MIN_CELLS = 4;

    LockPatternIndicator indicator;
    LockPatternView patternView;
    TextView messageView;
    /** 第一次绘制的图案 */
    private List<LockPatternView.Cell> firstPattern;

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // A first pattern shorter than MIN_CELLS is not stored, so the next drawing is again a
            // first pass: three cells give LESS_ERROR and four give CORRECT.
            if (firstPattern == null) {
                if (pattern.size() < MIN_CELLS) {
                    updateStatus(CreateStatus.LESS_ERROR, pattern);
                } else {
                    firstPattern = pattern;
                    updateStatus(CreateStatus.CORRECT, pattern);
                }
            } else if (PatternUtils.verifyPattern(pattern, PatternUtils.hashPattern(firstPattern))) {
                // The second pattern is checked only against the first one's hash, whatever its
                // length.
                updateStatus(CreateStatus.CONFIRM_CORRECT, pattern);
            } else {
                // A mismatch keeps firstPattern, so each further drawing is another confirmation
                // attempt until reset is pressed.
                updateStatus(CreateStatus.CONFIRM_ERROR, pattern);
            }
        }

        @Override
        public void onPatternCleared() {
            patternView.clearPattern();
        }
    };

    /** 更新状态 */
    private void updateStatus(CreateStatus status, List<LockPatternView.Cell> pattern) {
        messageView.setText(status.messageId);
        messageView.setTextColor(getResources().getColor(status.colorId));

        switch (status) {
            case DEFAULT:
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                // The indicator shows the accepted pattern. The drawn cells stay on the view in
                // DEFAULT mode until the next touch clears them.
                indicator.setIndicator(pattern);
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESS_ERROR:
            case CONFIRM_ERROR:
                // The cells turn red and are cleared after 600 ms. A new touch before then clears
                // them at once and cancels the delayed clear.
                patternView.setPattern(LockPatternView.DisplayMode.ERROR);
                patternView.delayClearPattern(600L);
                break;
            case CONFIRM_CORRECT:
                // 保存在 GestureLoginActivity 读取的位置
                FileCache.forContext(this).put("GesturePassword", PatternUtils.hashPattern(pattern));
                // finish removes this activity, so going back from the login screen does not
                // return here.
                startActivity(new Intent(this, GestureLoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.resetBtn) {
            // 重新设置：丢弃第一次的图案
            firstPattern = null;
            // The indicator, the view and the message all return to the state onCreate shows.
            indicator.reset();
            patternView.clearPattern();
            updateStatus(CreateStatus.DEFAULT, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_gesture);
        setTitle(ResourceIds.create_gesture_activity);
        indicator = findViewById(IdRes.lockPatternIndicator);
        patternView = findViewById(IdRes.lockPatternView);
        messageView = findViewById(IdRes.messageTv);
        findViewById(IdRes.resetBtn).setOnClickListener(this);
        patternView.setOnPatternListener(patternListener);
        // pattern may be null here, because DEFAULT never reads it.
        updateStatus(CreateStatus.DEFAULT, null);
    }

    /** 创建手势的状态 */
    private enum CreateStatus {

        DEFAULT(ResourceIds.create_gesture_default, ColorRes.grey_a5a5a5),
        CORRECT(ResourceIds.create_gesture_correct, ColorRes.grey_a5a5a5),
        LESS_ERROR(ResourceIds.create_gesture_less_error, ColorRes.red_f4333c),
        CONFIRM_ERROR(ResourceIds.create_gesture_confirm_error, ColorRes.red_f4333c),
        CONFIRM_CORRECT(ResourceIds.create_gesture_confirm_correct, ColorRes.grey_a5a5a5);

        /**
         * Each status pairs a string resource for messageView with a colour resource. Only
         * LESS_ERROR and CONFIRM_ERROR use red.
         */
        private CreateStatus(int messageId, int colorId) {
            this.messageId = messageId;
            this.colorId = colorId;
        }

        private int messageId;
        private int colorId;
    }
}

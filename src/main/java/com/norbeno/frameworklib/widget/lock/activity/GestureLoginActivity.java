/*
 * Unlock screen for a gesture password. onCreate binds the views, and setupPattern loads the
 * stored password bytes and attaches the pattern listener. Each completed pattern is checked
 * against those bytes and passed to updateStatus, which sets the message text and colour. It then
 * either flashes the error or opens the app's main route and closes this screen. The back key is
 * swallowed, so the screen is left only by unlocking or through the forget button, which opens
 * CreateGestureActivity.
 */
package com.norbeno.frameworklib.widget.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.basic.BasicActivity;
import app.resource.ColorRes;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.router.RouteRegistry;

import com.norbeno.frameworklib.widget.cache.FileCache;
import com.norbeno.frameworklib.widget.lock.widget.LockPatternView;
import com.norbeno.frameworklib.widget.pattern.PatternUtils;

import java.util.List;

public class GestureLoginActivity extends BasicActivity implements View.OnClickListener {

    LockPatternView patternView;
    TextView messageView;
    View forgetButton;
    /**
     * Stored gesture bytes from the FileCache key GesturePassword. They are set in setupPattern
     * before the listener is attached, so every check sees the loaded value.
     */
    private byte[] password;
    /** 解锁监听 */
    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {

            // A null pattern produces no status change.
            if (pattern != null) {
                if (PatternUtils.verifyPattern(pattern, password)) {
                    updateStatus(GestureStatus.CORRECT);
                } else {
                    updateStatus(GestureStatus.ERROR);
                }
            }
        }

        @Override
        public void onPatternCleared() {
            patternView.clearPattern();
        }
    };
    private FileCache passwordStorage;

    /** 更新状态 */
    private void updateStatus(GestureStatus status) {

        // Every status updates the text and colour first; the switch then drives the pattern view.
        messageView.setText(status.messageId);
        messageView.setTextColor(getResources().getColor(status.colorId));

        switch (status) {
            case DEFAULT:
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                patternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The wrong pattern stays in error display for 600 ms before being cleared for a
                // new try.
                patternView.delayClearPattern(600L);
                break;
            case CORRECT:
                patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                showUnlockToast();
                Intent intent = new Intent();
                // The target Activity comes from the router's main route; finish then removes this
                // screen so back cannot return to it.
                intent.setClass(GestureLoginActivity.this, RouteRegistry.getInstance().getMainRoute().getTargetClass());
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /** 读取已保存的手势密码并设置监听 */
    private void setupPattern() {
        passwordStorage = FileCache.forContext(this);
        password = passwordStorage.get("GesturePassword");
        // The listener is attached before the DEFAULT status is shown.
        patternView.setOnPatternListener(patternListener);
        updateStatus(GestureStatus.DEFAULT);

    }

    private void showUnlockToast() {
        Toast.makeText(this, "解锁成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == IdRes.forgetGestureBtn) {
            startActivity(new Intent(this, CreateGestureActivity.class));
            // Closes the unlock screen once gesture creation starts.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_gesture_login);
        patternView = findViewById(IdRes.lockPatternView);
        messageView = findViewById(IdRes.messageTv);
        forgetButton = findViewById(IdRes.forgetGestureBtn);
        forgetButton.setOnClickListener(this);
        setupPattern();
    }

    /** 解锁界面屏蔽返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it does not close the Activity; other keys use
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 手势状态 */
    private enum GestureStatus {

        /**
         * Each status pairs a message resource with a text colour: grey for default and correct,
         * red for error.
         */
        DEFAULT(ResourceIds.gesture_default, ColorRes.grey_a5a5a5), ERROR(ResourceIds.gesture_error,
            ColorRes.red_f4333c), CORRECT(ResourceIds.gesture_correct,
            ColorRes.grey_a5a5a5);

        private GestureStatus(int messageId, int colorId) {
            this.messageId = messageId;
            this.colorId = colorId;
        }

        private int messageId;
        private int colorId;
    }
}

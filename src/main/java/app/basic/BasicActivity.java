/*
 * Presenter-free activity base that reports pause and resume to Analytics and offers the shared
 * click sound. In finish it can cancel the global toast and play the bottom exit animation, each
 * behind its own flag, and both flags are off by default.
 */
package app.basic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.resource.AnimRes;
import app.util.SoundPlayer;
import app.util.ToastUtil;
import app.analytics.umeng.Analytics;

public abstract class BasicActivity extends AppCompatActivity {

    /**
     * 是否需要切换动画。为 {@code true} 且子类未重写 {@link #finish()} 时，
     * finish 会自动调用 overridePendingTransition 播放底部退出动画。
     */
    protected boolean needTransition = false;

    /**
     * 是否在 finish 时自动 cancel 全局 Toast，默认 {@code false}。
     */
    protected boolean cancelToastOnFinish = false;

    @Override
    public void finish() {
        super.finish();
        if (cancelToastOnFinish) {
            ToastUtil.cancel();
        }
        if (needTransition) {
            // Called right after super.finish, so the animation applies to the exit transition
            // that finish starts.
            overridePendingTransition(AnimRes.bottom_silent, AnimRes.bottom_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    protected void playClickSound() {
        SoundPlayer.getInstance().playClick();
    }
}

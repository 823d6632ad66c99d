/*
 * Runs one level of the shape puzzle screen: a disabled answer view shows the target and the play
 * view takes the player's moves. The start level comes from the "level" intent extra. The onInit,
 * onAgain and onNext callbacks each go through showLevel, which sets the level field and the tip
 * label, then either starts the timer or plays the level-0 finger hint. onComplete stops the timer
 * and shows SuccessPopup. It then marks the level as passed in its row and raises the stored
 * highest level if needed. A pay event with code 102 refreshes the tip label.
 */
package com.norbeno.nglreand.ui.xfer.play;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.base.BaseActivity;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.event.EventMessage;
import app.pay.dialog.PayDialog;
import app.util.SoundPlayer;
import app.util.ToastUtil;

import com.norbeno.frameworklib.widget.text.time.TimerTextView;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.box.dialog.SuccessDialog;
import com.norbeno.nglreand.ui.xfer.list.XferListActivity;
import com.norbeno.nglreand.ui.xfer.play.shape.ShapeFactory;
import com.norbeno.nglreand.ui.xfer.play.popup.SuccessPopup;
import com.norbeno.nglreand.ui.xfer.play.popup.TipsPopup;
import com.norbeno.nglreand.ui.xfer.play.presenter.XferAnimPresenter;
import com.norbeno.nglreand.ui.xfer.play.presenter.XferPlayView;
import com.norbeno.nglreand.ui.xfer.play.view.XferView;
import com.norbeno.nglreand.ui.xfer.play.view.XferViewListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XferActivity extends BaseActivity<XferAnimPresenter> implements XferPlayView, View.OnClickListener, XferViewListener, SuccessPopup.PopupListener {

    private XferView answerView;
    private XferView playView;
    private TextView levelText;
    private TextView netTipsText;
    private TimerTextView timerView;

    private SuccessPopup successPopup;
    private View gameTipsView;

    /**
     * Set only by showLevel and 0 until then. It is read by the tip label, the pay check in
     * onClick, the time rule in onComplete and the pay toast.
     */
    private int level;

    private View fingerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xfer;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        initViews();
        loadLevel();
    }

    @Override
    public XferAnimPresenter installPresenter() {
        return new XferAnimPresenter(this);
    }

    private void loadLevel() {
        // Defaults to 1 when the extra is missing. Only setCurLevel is called here; the level
        // field, label and timer are set later by showLevel.
        int startLevel = getIntent().getIntExtra("level", 1);
        answerView.setCurLevel(startLevel);
        playView.setCurLevel(startLevel);
    }

    private void refreshNetTips() {
        // The label depends on whether this level's tip is paid, keyed by the XFER type code and
        // the level field.
        netTipsText.setText(PayDialog.isPaid(LevelType.XFER.getCode(), level) ? "已开启" : "提示");
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        netTipsText = findViewById(R.id.tv_net_tips);
        netTipsText.setOnClickListener(this);
        answerView = findViewById(R.id.view_xfer_answer);
        answerView.setEnabled(false);
        playView = findViewById(R.id.view_xfer_play);
        playView.setListener(this);
        levelText = findViewById(R.id.tv_level);
        timerView = findViewById(R.id.view_timer);
        fingerView = findViewById(R.id.iv_finger);

        gameTipsView = findViewById(R.id.tv_game_tips);
        gameTipsView.setOnClickListener(this);
    }

    private void prepareSuccessPopup() {
        if (successPopup == null) {
            successPopup = new SuccessPopup(this);
            successPopup.setListener(this);
        }

        SoundPlayer.getInstance().playSuccess();

        successPopup.show(levelText);
        // Next is hidden once the finished level is the last index. With 10 shapes, finishing
        // level 9 gives 9 + 1 >= 10.
        successPopup.setAllComplete(playView.getCurLevel() + 1 >= ShapeFactory.getShapeCount());
    }

    private void showGameTips() {
        TipsPopup popup = new TipsPopup(this);
        popup.show(gameTipsView);

        // Dismissing the tips popup makes the tips label visible again.
        popup.setOnDismissListener(() -> gameTipsView.setVisibility(View.VISIBLE));
    }

    public static void start(Activity context, int level) {
        Intent intent = new Intent();
        intent.putExtra("level", level);
        intent.setClass(context, XferActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onNext() {
        // Advances from the play view's current level rather than from the level field.
        showLevel(playView.getCurLevel() + 1);
    }

    @Override
    public void onAgain() {
        showLevel(playView.getCurLevel());
    }

    @Override
    public void onInit() {
        showLevel(playView.getCurLevel());
    }

    @Override
    public void onComplete() {
        // The timer is stopped before its elapsed value is read, so the shown time stays fixed.
        timerView.stop();

        prepareSuccessPopup();

        long elapsed = timerView.getTimeLong();
        int time;
        // Clamps the long elapsed value into an int, because formatTime takes an int.
        if (elapsed > Integer.MAX_VALUE) {
            time = Integer.MAX_VALUE;
        } else {
            time = (int) elapsed;
        }

        String timeText = SuccessDialog.formatTime(time);
        // showLevel never starts the timer for level 0, so no time text is shown for it.
        if (level <= 0) {
            timeText = null;
        }

        // No best time is given, so the popup's least-time label is set to null.
        successPopup.setTimes(timeText, null);

        presenter.hideHint(gameTipsView, fingerView);


        // -------------- 通过一关 -----------------

        int last = playView.getCurLevel();
        // 修改记录
        presenter.markLevelSuccess(last);

        // The stored value is only overwritten when the finished level is higher than it, so the
        // 999 of a full purchase stays.
        int lastMax = XferListActivity.getSuccessLevel();

        if (last > lastMax) {
            XferListActivity.saveSuccessLevel(last);
        }
    }

    @Override
    public void onRelease() {
        // Only on level 0 is the finger hint replayed after each release, using the shape's
        // current bounds.
        if (playView.getCurLevel() == 0) {
            presenter.playHint(gameTipsView, fingerView, playView.getShape().computeBounds());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_game_tips:
                showGameTips();
                break;

            case R.id.tv_net_tips:

                boolean isPaid = PayDialog.isPaid(LevelType.XFER.getCode(), level);
                // When PayState.childPaid is false the tip always runs. Otherwise the level must
                // be paid, and an unpaid level opens the pay dialog for it.
                if (PayState.childPaid ? isPaid : true) {
                    playView.startAutoMove();
                } else {
                    PayDialog.showPayDialog(getSupportFragmentManager(), LevelType.XFER, level,
                            "立即开启本关提示", "直至退出app前都有效");
                }
                break;
        }
    }


    private void showLevel(int level) {
        // A negative level falls back to 1; for example, -1 shows level 1.
        if (level < 0) level = 1;
        this.level = level;

        refreshNetTips();

        answerView.setLevel(level, true);
        playView.setLevel(level, false);


        levelText.setText("关卡: " + level);

        // 0: 引导关, 播放手指提示动画
        if (level == 0) {
            presenter.playHint(gameTipsView, fingerView, playView.getShape().computeBounds());
        } else {
            // Every non-zero level starts the timer and clears any hint left over from level 0.
            timerView.start();
            presenter.hideHint(gameTipsView, fingerView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(EventMessage message) {

        if (message == null) {
            return;
        }

        // Only code 102 is handled. It re-reads the paid state so the label changes after a
        // purchase, and the toast names the current level field.
        if (message.getCode() == 102) {
            refreshNetTips();

            ToastUtil.show(String.format("恭喜您，已开启第%d关提示", level));
        }

    }
}

/*
 * Runs one box-puzzle screen: it loads the shared bitmaps and sounds, shows the level title, a
 * timer and an undo button, and sends every level change through changeLevel. changeLevel checks
 * the level bounds and the enabled-level table, then asks GameView to reload, step back or step
 * forward, and resets the timer, the three undos and the tips. showResult stops the timer and
 * opens the success dialog, whose buttons call back into changeLevel. A payment event unlocks
 * levels and, for a single level, moves on.
 */
package com.norbeno.nglreand.ui.box.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.event.EventMessage;
import app.util.ClickUtils;
import app.util.SoundPlayer;
import app.util.ToastUtil;
import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.audio.ViewAnimations;
import app.pay.dialog.BoxPayDialog;

import com.norbeno.frameworklib.widget.text.time.TimerTextView;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.box.BoxBitmaps;
import com.norbeno.nglreand.ui.box.BoxSound;
import com.norbeno.nglreand.ui.box.GameView;
import com.norbeno.nglreand.ui.box.dialog.SuccessDialog;
import com.norbeno.nglreand.ui.box.presenter.BoxLevelPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxGameActivity extends BaseActivity{

    /**
     * 1-based level number, set from the intent and then by changeLevel.
     */
    private int level;
    private GameView gameView;
    /**
     * Undos left for the current level; each revoke spends one and resetRevokes restores three.
     */
    private int revokesLeft = 3;
    private TextView levelTitle;
    private View revokeButton;
    private TextView revokeText;
    private TimerTextView timer;
    private View tipsLayout;
    /**
     * Set on the first full showTips run, so the tip animation plays at most once per activity.
     */
    private boolean tipsShown = false;

    /**
     * 重置可撤销被使用次数
     */
    private void resetRevokes() {
        revokesLeft = 3;
        revokeButton.setAlpha(1f);
        revokeText.setText("撤销x" + revokesLeft);
    }



    /**
     * 撤销一步
     */
    private void revoke(){
        // Each call with undos left spends one and asks the view to undo. When the count reaches
        // zero the button fades out instead of having its label updated.
        if(revokesLeft > 0){
            revokesLeft--;
            gameView.undo();
            if(revokesLeft <= 0){
                ViewAnimations.fadeOutNoDelay(revokeButton,500,null);
            }else {
                revokeText.setText("撤销x" + revokesLeft);
            }
        }
    }

    private void showTips() {
        if(isFinishing() || isDestroyed())
            return;
        // Tips belong only to levels 1 and 2; from level 3 on the layout is hidden.
        if(level > 2){
            tipsLayout.setVisibility(View.GONE);
            return;
        }

        if(tipsShown)
            return;

        tipsShown = true;
        final View layOne = findViewById(R.id.lay_tips_one);
        final View layTwo = findViewById(R.id.lay_tips_two);
        final View layThree = findViewById(R.id.lay_tips_three);

        // Each tip starts shifted down by this height minus its own top, which puts its top edge
        // at the bottom of the tips layout, then slides back to 0. Played in order, the three take
        // 4 seconds.
        int height = tipsLayout.getHeight();

        //第一个提示动画 --- 从底部到 0  1s
        layOne.setTranslationY(height - layOne.getTop());
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(layOne, "translationY", 0);
        anim1.setInterpolator(new AccelerateDecelerateInterpolator());
        anim1.setDuration(1 * 1000);

        //第二个提示动画 --- 从底部到 0  1.5s
        layTwo.setTranslationY(height - layTwo.getTop());
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(layTwo, "translationY", 0);
        anim2.setInterpolator(new AccelerateDecelerateInterpolator());
        anim2.setDuration(1500);

        //第三个提示动画 --- 从底部到 0  1.5s
        layThree.setTranslationY(height - layThree.getTop());
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(layThree, "translationY", 0);
        anim3.setInterpolator(new AccelerateDecelerateInterpolator());
        anim3.setDuration(1500);

        //动画集合
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim1,anim2,anim3);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the last tip the board gets a scale pulse through 1.2 and 0.9, unless the
                // activity is destroyed or the view reports an orientation.
                if (!isDestroyed() && gameView != null && gameView.getOrientation() == null) {
                    ViewAnimations.scaleAnimate(gameView,2 * 1000, null ,1.0f, 1.2f, 1.0f, 0.9f, 1.0f);
                }
            }
        });
    }

    private void changeLevel(int levelOffset){
        Boolean[] enabledLevels = BoxLevelPresenter.loadEnabledLevels();
        if(enabledLevels == null)
            return;

        // The enabled table is indexed from 0, so level 5 with offset 1 gives index 5, which is
        // level 6. A null table means no change at all.
        int levelIndex = getLevel()  - 1 + levelOffset;

        if(levelIndex < 0){
            ToastUtil.show(getResources().getString(R.string.already_first_level));
            return;
        }else if(levelIndex >= enabledLevels.length){
            ToastUtil.show(getResources().getString(R.string.no_more_levels));
            return;
        }

        boolean boolPay = !PayState.childPaid;

        // The level loads when its entry is enabled or PayState.childPaid is false. Otherwise the
        // pay dialog opens with the 1-based number and the current level stays.
        if(enabledLevels[levelIndex] || boolPay){
            if(levelOffset == 0)
                gameView.reloadLevel();
            else if(levelOffset < 0)
                gameView.previousLevel();
            else
                gameView.nextLevel();
            level = levelIndex + 1;
            // The title is taken from the view rather than from the level field.
            levelTitle.setText(String.format("第 %d 关",gameView.getGameLevel()));
            showTips();
            resetRevokes();
            timer.start();
        }else {
            BoxPayDialog.showPayDialog(getSupportFragmentManager(), LevelType.BOX_LEVEL,levelIndex + 1);
        }
    }

    public int getLevel() {
        return level;
    }

    public void loadNextLevel(boolean isPrevious){
        changeLevel(isPrevious ? -1 : 1);
    }

    @Override
    public void finish() {
        super.finish();
        timer.stop();
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    public void showResult(){
        timer.stop();
        // Clamped before the int cast, so a very long time caps at Integer.MAX_VALUE instead of
        // wrapping.
        long time = timer.getTimeLong();
        if(time > Integer.MAX_VALUE){
            time = Integer.MAX_VALUE;
        }
        SuccessDialog.show(this,
                gameView,
                (int)time,
                getLevel(),
                new SuccessDialog.DialogActionListener() {
                    @Override
                    public void onPlayNext() {
                        loadNextLevel(false);
                    }

                    @Override
                    public void onPlayAgain() {
                        changeLevel(0);
                    }
                });
    }


    public void onClicks(View view){
        // Fast repeat clicks are dropped before the click sound plays.
        if(ClickUtils.isFastClick())
            return;
        SoundPlayer.getInstance().playClick();
        switch (view.getId()){
            case R.id.lay_close:
                finish();
                break;
            case R.id.lay_reset:
                changeLevel(0);
                break;
            case R.id.lay_prv_level:
                loadNextLevel(true);
                break;
            case R.id.lay_next_level:
                loadNextLevel(false);
                break;
            case R.id.lay_revoke:
                revoke();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to level 1 when no extra is passed. The shared bitmaps and sounds are loaded
        // before super.onCreate, so they exist before any setup it starts.
        level = getIntent().getIntExtra("box_level",1);
        BoxBitmaps.loadAll(getResources());
        BoxSound.loadSounds(getAssets());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_game;
    }

    @Override
    protected void initView() {
        tipsLayout = findViewById(R.id.lay_show_tips);
        revokeButton = findViewById(R.id.lay_revoke);
        revokeText = (TextView)findViewById(R.id.tv_box_revoke);
        timer = (TimerTextView)findViewById(R.id.view_timer);
        gameView = (GameView) findViewById(R.id.game_board);
        levelTitle = (TextView)findViewById(R.id.tv_box_level);
        levelTitle.setText(String.format("第 %d 关",level));
        // Posted so that showTips runs after layout, once tipsLayout's height and the tips' top
        // positions have been measured.
        tipsLayout.post(() -> showTips());
        resetRevokes();
        timer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the static bitmaps and the sound pool that onCreate loaded.
        BoxBitmaps.recycleAll();
        BoxSound.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(EventMessage event){
        // Only code 102 with Integer data is handled. A single-level purchase unlocks the current
        // level number and moves forward, while buying all levels unlocks them without changing
        // the board.
        if(event == null || event.getCode() != 102 || !(event.getData() instanceof Integer))
            return;
        int levelType = (int)event.getData();
        if(levelType == LevelType.BOX_LEVEL_ONE.getCode()){
            BoxLevelPresenter.enableLevel(getLevel());
            loadNextLevel(false);
        }else if(levelType == LevelType.BOX_LEVEL_ALL.getCode()){
            BoxLevelPresenter.enableAllLevels();
        }
    }


}

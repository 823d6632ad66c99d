/*
 * Runs a 15-by-15 five-in-a-row game against the AI or a second local player. Startup binds views,
 * resets the board without starting it, begins looping background music and listens for network
 * changes; a mode button then animates the chooser away, and showFirstPlayer decides who opens.
 * Turn control passes through setTurn, which sets the board's AI flag, the pulsing avatar
 * backgrounds and the two countdown timers. The board reports placements, player moves and wins
 * through ChessBoardListener, the presenter delivers AI moves through placeStone, and a timer
 * expiry ends the round through onFinish. isMyFirst, set by a coin flip, ties white to whichever
 * side opened and drives both undo and the win check.
 */
package com.norbeno.nglreand.ui.gobang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.SoundPaths;
import app.audio.ViewAnimations;
import app.base.BaseActivity;
import app.pay.dialog.LoginPromptDialog;
import app.util.ClickUtils;
import app.util.SoundPlayer;
import app.util.ToastUtil;
import app.util.random.NicknameGenerator;

import lib.network.NetworkUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.frameworklib.widget.popup.PopupMenu;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.gobang.ai.AiBoard;
import com.norbeno.nglreand.ui.gobang.exit.GobangExitDialog;
import com.norbeno.nglreand.ui.gobang.view.GobangPresenter;
import com.norbeno.nglreand.ui.gobang.view.GobangView;
import com.norbeno.nglreand.ui.gobang.view2.ChessBoardListener;
import com.norbeno.nglreand.ui.gobang.view2.ChessBoardView;
import com.norbeno.nglreand.ui.gobang.view2.GobangSuccessView;
import com.norbeno.nglreand.ui.game.view.CountDownTextView;

import java.io.IOException;

/**
 * 五子棋单双人
 */
public class GobangActivity extends BaseActivity<GobangPresenter> implements GobangView
        ,View.OnClickListener, ChessBoardListener, PopupMenu.OnMenuClickListener
        , CountDownTextView.OnCountdownFinishListener {

    // 记录界面
    private View regretButton;
    private ChessBoardView boardView;
    private View moreButton;
    private PopupMenu moreMenu;
    private TextView titleView;
    private GobangSuccessView successView;

    /**
     * Time of the last win, read by onTouchWhenOver to hold off a restart.
     */
    private long lastMoveTime = 0;
    /**
     * Main-thread handler for the regret cooldown and delayed AI moves; each posted callback
     * checks isDestroyed before touching views.
     */
    private Handler handler = new Handler();

    // 游戏模式选择布局
    private View pkModeLayout;
    private ImageView pkAiButton;
    private ImageView pkTwoButton;

    private ImageView startBg;
    private ImageView startButton;

    // 用户信息布局
    private TextView tipsText;
    private ImageView vsView;
    private View userInfoLayout;
    private ImageView heAvatarBg;
    private ImageView heAvatar;
    private CountDownTextView heTimer;
    private ImageView heStone;
    private ImageView myAvatarBg;
    private ImageView myAvatar;
    private CountDownTextView myTimer;
    private ImageView myStone;

    // 动画布局
    private ImageView animBlackPiece;
    private ImageView animWhitePiece;

    /**
     * True when the player opened; set by the coin flip in AI mode and left at its last value in
     * two-player mode.
     */
    private boolean isMyFirst = true;
    /**
     * Static, so the 301-second avatar throttle in showFirstPlayer spans activity instances;
     * onPause zeroes it, so the first AI round after a pause always loads a new opponent avatar.
     */
    private static long lastBgUpdate;

    private AnimatorSet heBgAnim, myBgAnim;
    /**
     * Time of the last mode choice, used for the 5-second debounce in choosePlayMode.
     */
    private long lastStartTime = 0L;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gobang;
    }

    @Override
    protected void initView() {
        // initViews must run first because startGameRound reads tipsText, successView and
        // boardView; the round is reset but not started, which leaves the mode chooser for the
        // user.
        initViews();
        startGameRound(false);
        playBgMusic();
        // Paired with unregisterReceiver in onDestroy.
        registerNetworkReceiver();
    }

    @Override
    public GobangPresenter installPresenter() {
        return new GobangPresenter(this);
    }

    private void playBgMusic(){
        try {
            String musicAssetPath = SoundPaths.getBoxMusicPath();
            // The asset is read through its descriptor with offset and length, and the descriptor
            // is closed once setDataSource has taken it.
            final AssetFileDescriptor descriptor = getAssets().openFd(musicAssetPath);
            bgMusic.setDataSource(descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(),
                            descriptor.getLength());
            descriptor.close();
            bgMusic.setLooping(true);
            bgMusic.prepare();
            bgMusic.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Fades the volume linearly from 0 to SoundPlayer.volume over 1.5 s; for example, with a
        // volume of 0.8 the frame at 750 ms sets 0.4 on both channels.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, SoundPlayer.volume);
        valueAnimator.setDuration(1500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(anim ->{
            float value = (float) anim.getAnimatedValue();
            try{
                bgMusic.setVolume(value, value);
            }catch (Exception e){
                anim.cancel();
            }
        });
        valueAnimator.start();
    }
    /**
     * Created with the field, so playBgMusic, onPause and onResume can use it; onDestroy releases
     * it and sets it to null.
     */
    private MediaPlayer bgMusic = new MediaPlayer();

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        //Wifi、以太网状态变化
        intentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        intentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        // Any of these connectivity, ethernet or Wi-Fi broadcasts triggers the same re-check.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //WIFI开关变化
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 检查网络状态改变触发
            boolean isNet = NetworkUtil.isNetworkAvailable();
            // Each broadcast re-reads availability rather than the intent's extras, so the board's
            // flag follows the current connection state.
            boardView.setHasNetWork(isNet);
        }
    };

    /**
     * Switches the active side: its avatar background pulses and its timer counts down, while the
     * other side's pulse ends and its timer resets. Each side's pulse animation is built on that
     * side's first turn and restarted on later ones.
     */
    private void setTurn(boolean isMy) {
        if (isMy) {
            boardView.setAiTurn(false);
            myAvatarBg.setVisibility(View.VISIBLE);
            heAvatarBg.setVisibility(View.GONE);
            if (myBgAnim == null) {
                myBgAnim = ViewAnimations.pulseScale(myAvatarBg, 1.05f, 1.3f, 3000, null);
            } else {
                myBgAnim.start();
            }
            if (heBgAnim != null) {
                heBgAnim.end();
            }
            myTimer.startCountDown();
            heTimer.reset();
        } else {
            boardView.setAiTurn(true);
            myAvatarBg.setVisibility(View.GONE);
            heAvatarBg.setVisibility(View.VISIBLE);
            if (heBgAnim == null) {
                heBgAnim = ViewAnimations.pulseScale(heAvatarBg, 1.05f, 1.3f, 3000, null);
            } else {
                heBgAnim.start();
            }
            if (myBgAnim != null) {
                myBgAnim.end();
            }
            myTimer.reset();
            heTimer.startCountDown();
        }
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        // 棋盘信息
        boardView = (ChessBoardView) findViewById(R.id.boardView);
        boardView.setListener(this);
        // The mode starts from the value GobangModelActivity persisted; choosePlayMode and
        // onActivityResult can change it later.
        boardView.setAiMode(GobangModelActivity.isAiMode());

        moreButton = findViewById(R.id.iv_more);
        moreButton.setOnClickListener(this);
        // 悔棋
        regretButton = findViewById(R.id.tv_regret);
        regretButton.setOnClickListener(this);

        // 标题
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setScaleX(1.2f);
        // 成功布局
        successView = (GobangSuccessView) findViewById(R.id.view_success);

        // 玩家模式布局
        pkModeLayout = findViewById(R.id.lay_pk_mode);
        pkAiButton = (ImageView) findViewById(R.id.iv_pk_ai);
        pkAiButton.setOnClickListener(this);
        pkTwoButton = (ImageView) findViewById(R.id.iv_pk_two);
        pkTwoButton.setOnClickListener(this);

        startBg = (ImageView) findViewById(R.id.iv_start_bg);
        startButton = (ImageView) findViewById(R.id.iv_start);

        // 用户信息布局
        tipsText = (TextView) findViewById(R.id.tv_tipss);
        vsView = (ImageView) findViewById(R.id.tv_vs);
        vsView.setOnClickListener(this);
        userInfoLayout = findViewById(R.id.lay_user_info);
        heAvatar = (ImageView) findViewById(R.id.iv_he_avatar);
        heAvatarBg = (ImageView) findViewById(R.id.iv_he_avatar_bg);
        heTimer = (CountDownTextView) findViewById(R.id.tv_he_time);
        // The side ids 0 for the opponent and 1 for the player are what onFinish(side)
        // receives.
        heTimer.setFinishListener(0, this);
        heStone = (ImageView) findViewById(R.id.iv_he_stone);

        myAvatar = (ImageView) findViewById(R.id.iv_my_avatar);
        myAvatarBg = (ImageView) findViewById(R.id.iv_my_avatar_bg);
        myAvatarBg.setOnClickListener(this);
        myTimer = (CountDownTextView) findViewById(R.id.tv_my_time);
        myTimer.setFinishListener(1, this);
        myStone = (ImageView) findViewById(R.id.iv_my_stone);

        // 动画布局
        animBlackPiece = (ImageView) findViewById(R.id.iv_anim_black_piece);
        animWhitePiece = (ImageView) findViewById(R.id.iv_anim_white_piece);
        // Posted so the board has been laid out and its box width is known; the two animation
        // pieces are sized to 1.2 times one box, so a 60 px box gives 72 px.
        boardView.post(() -> {
            int scaleW = (int) (boardView.getBoxWidth() * 1.2f);
            animBlackPiece.getLayoutParams().width = scaleW;
            animBlackPiece.getLayoutParams().height = scaleW;
            animWhitePiece.getLayoutParams().width = scaleW;
            animWhitePiece.getLayoutParams().height = scaleW;
        });

        updateTitle();

        if (UserManager.getInstance().isLogin()) {
            GlideImages.loadImageWithPlaceholder(myAvatar, UserManager.getInstance().getAvatar(), R.drawable.ic_login_un);
        } else {
            myAvatar.setImageResource(R.drawable.ic_login_un);
        }
        GlideImages.loadImageWithPlaceholder(heAvatar, "", R.drawable.ic_logo_circle);
    }

    private void updateTitle() {
        if (boardView.isAiMode()) {
            titleView.setBackgroundResource(R.drawable.ic_gobang_title_net);
        } else {
            titleView.setBackgroundResource(R.drawable.ic_gobang_title_two);
        }
    }

    private void exitGame() {
        // A started game asks for confirmation through the exit dialog; otherwise the activity
        // closes at once.
        if (boardView.isGameStart()) {
            GobangExitDialog.showDialog(getSupportFragmentManager()).setListener(() -> finish());
        } else {
            finish();
        }
    }

    private void undoMove() {
        // Nothing changes if the board has no move to take back.
        if (!boardView.undo()) {
            return;
        }
        boolean myTurn;
        // Against the AI, undo goes back to the player's own turn. A player who opened holds
        // white. Example: after white and then black, the first undo removes black, black is then
        // next, so white's stone is removed too and white is to move. If the regret tap comes on
        // black's turn, one undo already makes white next.
        if (boardView.isAiMode()) {
            // The player who did not open holds black, so a second undo runs whenever the first
            // leaves the AI's white to move.
            if (!isMyFirst) {
                if (boardView.getNextIsWhite()) {
                    boardView.undo();
                }
                myTurn = !boardView.getNextIsWhite();
            } else {
                if (!boardView.getNextIsWhite()) {
                    boardView.undo();
                }
                myTurn = boardView.getNextIsWhite();
            }
        } else {
            // In two-player mode the white side counts as the player's side, which matches
            // setTurn(whiteNext) in onChessPlaced.
            myTurn = boardView.getNextIsWhite();
        }
        setTurn(myTurn);
    }

    public static void startGobang(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GobangActivity.class);
        activity.startActivity(intent);
    }

    private void showMoreMenu(View v) {
        if (moreMenu == null) {
            // Created lazily with this activity as both context and listener, so every item lands
            // in onItemSelected.
            moreMenu = new PopupMenu(this, this);
            moreMenu.setItemTexts("玩法设置", "");
        }
        moreMenu.show(v);
    }

    @Override
    public void onItemSelected(int index) {
        if (moreMenu != null) {
            moreMenu.dismiss();
        }
        // Any selected item opens the mode screen; onActivityResult reacts when it returns with
        // request code 100.
        GobangModelActivity.start(this);
    }

    private void choosePlayMode(boolean isAiMode) {
        // Taps within 5 s of the previous choice are ignored, a window that covers the 800 ms and
        // 1000 ms stages of the intro below.
        if (System.currentTimeMillis() - lastStartTime < 5 * 1000) {
            return;
        }
        lastStartTime = System.currentTimeMillis();
        GobangModelActivity.saveAiMode(isAiMode);
        boardView.setAiMode(isAiMode);
        boardView.setIsStart(true);
        updateTitle();
        // Both points are screen-space centers: the chooser shrinks from its own center toward the
        // more button's center; for example, a 400 px wide layout at x 40 gives a start x of 240.
        int pos[] = new int[2];
        pkModeLayout.getLocationOnScreen(pos);
        pos[0] += pkModeLayout.getWidth() / 2;
        pos[1] += pkModeLayout.getHeight() / 2;
        int moreLoc[] = new int[2];
        moreButton.getLocationOnScreen(moreLoc);
        moreLoc[0] += moreButton.getWidth() / 2;
        moreLoc[1] += moreButton.getHeight() / 2;

        ViewAnimations.shrinkAndMove(pkModeLayout, pos, moreLoc, 800, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each animation stage checks isDestroyed, because the activity may close while
                // the animation runs.
                if (isDestroyed()) {
                    return;
                }
                ViewAnimations.rotateShake(moreButton, 500, 0);
                ViewAnimations.fadeIn(userInfoLayout, 0, 500, null);
                startBg.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
                ViewAnimations.scaleTo(startButton, 2, 1000, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation2) {
                        super.onAnimationEnd(animation2);
                        if (isDestroyed()) {
                            return;
                        }
                        pkModeLayout.setVisibility(View.GONE);
                        startBg.setVisibility(View.GONE);
                        startButton.setVisibility(View.GONE);
                        // The opener is chosen and the first turn set only after both stages have
                        // finished.
                        showFirstPlayer();
                    }
                });
            }
        });
    }

    private void hideAvatarBgs() {
        heAvatarBg.setVisibility(View.GONE);
        myAvatarBg.setVisibility(View.GONE);
    }

    private void showTip(String str) {
        tipsText.setText(str);
        ViewAnimations.fadeOut(tipsText, 1000, 500, null);
    }

    private void showFirstPlayer() {
        vsView.setImageResource(R.drawable.ic_gobang_vs);
        if (boardView.isAiMode()) {
            // In AI mode presenter.coinFlip picks the opener, and the white stone image (true)
            // goes to whichever side opens.
            isMyFirst = presenter.coinFlip();
            if (isMyFirst) {
                showTip("我方先手");
                myStone.setImageBitmap(boardView.getChessBitmap(true));
                heStone.setImageBitmap(boardView.getChessBitmap(false));
                setTurn(true);
            } else {
                showTip("对方先手");
                myStone.setImageBitmap(boardView.getChessBitmap(false));
                heStone.setImageBitmap(boardView.getChessBitmap(true));
                setTurn(false);
                // When the AI opens, its turn is set first and then a random opening move is
                // requested; the reply comes back through placeStone.
                presenter.requestRandomMove();
            }
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastBgUpdate > 301 * 1000) {
                lastBgUpdate = nowTime;
                String avatarUrl = NicknameGenerator.randomAvatarUrl();
                GlideImages.loadImageWithPlaceholder(heAvatar, avatarUrl, R.drawable.ic_logo_circle);
            }
        } else {
            showTip("执白子先手");
            // In two-player mode white always opens and is shown as the player's side.
            setTurn(true);
            myStone.setImageBitmap(boardView.getChessBitmap(true));
            heStone.setImageBitmap(boardView.getChessBitmap(false));
            GlideImages.loadImageWithPlaceholder(heAvatar, "", R.drawable.ic_logo_circle);
        }
    }

    /**
     * Turns the vs button into a play-again button, which onClick routes to onTouchWhenOver while
     * the board reports game over. Only a win plays the success animation and sound; both timers
     * reset and the board's started flag is cleared.
     */
    void showGameOver(boolean isWin, int delay) {
        vsView.setImageResource(R.drawable.ic_gobang_again);
        if (isWin) {
            successView.playAnimation();
            SoundPlayer.getInstance().playSuccess();
        }
        myTimer.reset();
        heTimer.reset();
        boardView.setIsStart(false);
    }

    private void startGameRound(boolean isStart) {
        tipsText.setAlpha(0);
        successView.setVisibility(View.GONE);
        boardView.reset();
        // The AI board is re-initialized at 15 by 15 every round so no state carries over;
        // onDestroy resets it as well.
        AiBoard.initBoard(15, 15);
        // False only on first launch, where the mode chooser starts play; restarts pass true and
        // pick an opener at once.
        if (isStart) {
            showFirstPlayer();
            boardView.setIsStart(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent whose stored mode differs from the board's restarts the round;
        // coming back with the same mode keeps the current game.
        if (requestCode == 100 && data != null) {
            boolean isAi = GobangModelActivity.isAiMode();
            if (isAi != boardView.isAiMode()) {
                boardView.setAiMode(isAi);
                updateTitle();
                startGameRound(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitGame();
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick rejects are dropped for every button.
        if (!ClickUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.iv_back:
                    exitGame();
                    break;
                case R.id.iv_more:
                    showMoreMenu(v);
                    break;
                case R.id.tv_regret:
                    // The alpha doubles as a cooldown: a take-back dims the button to 0.54, and
                    // only when it is back at exactly 1 after 8 s is the next take-back accepted.
                    if (regretButton.getAlpha() == 1) {
                        regretButton.setAlpha(0.54f);
                        handler.postDelayed(() -> {
                            if (!isDestroyed()) {
                                regretButton.setAlpha(1f);
                            }
                        }, 8000);
                        undoMove();
                    }
                    break;
                case R.id.tv_vs:
                    // The vs button acts only once the game is over.
                    if (boardView.isGameOver()) {
                        onTouchWhenOver();
                    }
                    break;
                case R.id.iv_pk_ai:
                    choosePlayMode(true);
                    break;
                case R.id.iv_pk_two:
                    choosePlayMode(false);
                    break;
                case R.id.iv_my_avatar_bg:
                    // Tapping the player's avatar background prompts a login only for guests.
                    if (!UserManager.getInstance().isLogin()) {
                        LoginPromptDialog.showIn(getSupportFragmentManager());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the AI board state, cancels both timers, releases the music and unregisters the
        // receiver added in initView.
        AiBoard.reset();
        myTimer.cancelTimer();
        heTimer.cancelTimer();
        bgMusic.stop();
        bgMusic.release();
        bgMusic = null;
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses with the activity and is restarted in onResume.
        lastBgUpdate = 0;
        if (bgMusic.isPlaying()) {
            bgMusic.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!bgMusic.isPlaying()) {
            bgMusic.start();
        }
    }

    @Override
    public void placeStone(Point pos) {
        // A non-null point is the AI's move, after which the turn returns to the player. Null
        // means the opponent resigned: the game ends, the resignation tip shows and showGameOver
        // runs with false, so no success animation plays.
        if (pos != null) {
            boardView.placeChess(pos);
            setTurn(true);
        } else {
            boardView.setGameOver(true);
            showTip("恭喜您! 对方已认输 ！！");
            showGameOverDelayed(false);
            hideAvatarBgs();
        }
    }

    // 延时落子
    @Override
    public void placeStoneAfter(Point pos, int time) {
        // The move lands after time ms unless the activity was destroyed in the meantime.
        handler.postDelayed(() -> {
            if (!isDestroyed()) {
                placeStone(pos);
            }
        }, time);
    }

    private void showGameOverDelayed(boolean isWin) {
        showGameOver(isWin, 3000);
    }

    @Override
    public void onGameWon(boolean isWhiteWinner) {
        // Stamping the win time lets onTouchWhenOver ignore restart taps for a short window.
        lastMoveTime = System.currentTimeMillis();
        // The board reports whether white won; against the AI, white is the side that moved
        // first, so only the player's own five shows the win.
        showGameOverDelayed(!boardView.isAiMode() || isWhiteWinner == isMyFirst);
        hideAvatarBgs();
    }

    @Override
    public void onTouchWhenOver() {
        // A restart is allowed only once (flashCount - 1) × 500 ms have passed since the win; if
        // flashCount were 5, taps within 2000 ms would be ignored. Resignations and timeouts do
        // not update lastMoveTime, so after them the check uses the previous win's time, or 0.
        if (System.currentTimeMillis() - lastMoveTime > (ChessBoardView.flashCount - 1) * 500) {
            startGameRound(true);
        }
    }

    @Override
    public void onChessPlaced(boolean whiteNext, Point pos) {
        // In two-player mode the side to move follows the board's next colour; in AI mode
        // onPlayerMoved and placeStone switch turns instead.
        if (!boardView.isAiMode()) {
            setTurn(whiteNext);
        }
        float[] p = boardView.getChessCenter(pos);
        // A point with no center gets no placement animation.
        if (p == null) {
            return;
        }
        int marginTop = boardView.getTop();
        int marginLeft = boardView.getLeft();
        ImageView view;
        // whiteNext means the stone just placed was black, so the black piece is moved onto it;
        // the margins put the piece's center on the stone's center, offset by the board's position
        // and by half of 30 dp.
        if (whiteNext) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBlackPiece.getLayoutParams();
            params.leftMargin = marginLeft + (int) p[0] - ScreenUtil.dp2px(30) / 2;
            params.topMargin = marginTop + (int) p[1] - ScreenUtil.dp2px(30) / 2;
            view = animBlackPiece;
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animWhitePiece.getLayoutParams();
            params.leftMargin = marginLeft + (int) p[0] - ScreenUtil.dp2px(30) / 2;
            params.topMargin = marginTop + (int) p[1] - ScreenUtil.dp2px(30) / 2;
            view = animWhitePiece;
        }
        ViewAnimations.scaleFadeOut(view, 0, 600, null);
    }

    @Override
    public void onPlayerMoved() {
        // The player's move hands the turn to the AI before the presenter is asked for its reply,
        // which arrives through placeStone or placeStoneAfter.
        setTurn(false);
        presenter.requestAiMove();
    }

    @Override
    public void onFinish(int side) {
        // The UI updates run through runOnUiThread. Which side timed out is not used: either
        // timer's expiry ends the round the same way.
        runOnUiThread(() -> {
            hideAvatarBgs();
            tipsText.setText("已超时");
            ViewAnimations.fadeOut(tipsText, 1000, 500, new BoardAnimatorListener(this));
            boardView.setGameOver(true);
        });
    }

    @Override
    public void onNoNetwork() {
        // Shows the network-check message and re-reads availability so the board's flag matches
        // the current connection.
        ToastUtil.show(getResources().getString(R.string.str_network_check));
        boardView.setHasNetWork(NetworkUtil.isNetworkAvailable());
    }

}

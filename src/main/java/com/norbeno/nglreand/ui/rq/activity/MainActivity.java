/*
 * Home screen showing a banner, two three-column game grids, an avatar icon and a music toggle.
 * initView builds the grids, filling the puzzle grid from the presenter's game list, and taps in
 * either grid reach onGameClick, which opens a game by its tag through GameNavigator. The avatar
 * follows UserManager's login state and is redrawn when event code 100 or 101 arrives, such as the
 * 101 that AboutActivity posts on logout. The banner auto-plays only between onStart and onStop,
 * and the back key sends the app to the home screen instead of closing this activity.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventMessage;
import app.base.BaseActivity;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import app.util.SoundPlayer;
import app.util.ToastUtil;
import app.ui.adapter.GameAdapter;
import app.pay.dialog.AgreementDialog;
import app.audio.GameNavigator;
import app.mine.presenter.GameListPresenter;
import app.mine.presenter.GameListView;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.utils.glide.BannerGlideLoader;
import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.frameworklib.widget.SpaceItemDecoration;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MainGameInfo;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用主页面Activity
 * 负责显示主界面各个模块，包括轮播图、益智游戏和儿童游戏列表
 */
public class MainActivity extends BaseActivity<GameListPresenter>
        implements GameListView, GameAdapter.GameClickListener, com.youth.banner.listener.OnBannerListener {

    // 轮播图控件
    Banner view_main_banner;
    // 头像图标
    ImageView iv_main_avatar;
    // 音乐控制图标
    ImageView iv_main_music;
    // 消息图标
    ImageView iv_main_message;
    // 儿童游戏列表
    RecyclerView recycler_main_child;
    // 益智游戏列表
    RecyclerView recycler_main_puzzle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
      // Every view field used in initViews is assigned by MainActivity_ViewBinding and
      // dereferenced here.
      initViews();
    }

    // 儿童游戏适配器
    private GameAdapter childAdapter;
    // 益智游戏适配器
    private GameAdapter puzzleAdapter;

    /**
     * 刷新用户头像显示
     * 根据用户登录状态显示不同头像
     */
    private void refreshAvatar() {
        // A logged-in user's avatar URL is loaded with the logo as placeholder; otherwise the
        // not-logged-in drawable is shown, which also replaces the old avatar after logout.
        if (UserManager.getInstance().isLogin()) {
            GlideImages.loadImageWithPlaceholder(iv_main_avatar, UserManager.getInstance().getAvatar(), R.mipmap.ic_logo);
        } else {
            iv_main_avatar.setImageResource(R.drawable.ic_login_un);
        }
    }

    /**
     * 初始化主界面各个视图
     * 包括轮播图、游戏列表和控制按钮
     */
    private void initViews() {
        view_main_banner.setOnBannerListener(this);
        view_main_banner.setImageLoader(new BannerGlideLoader());

        // 14 dp converted to pixels, used for both gaps in the three-span decorations of both
        // grids.
        int itemSpace = ScreenUtil.dp2px(14);

        // 初始化益智游戏列表
        recycler_main_puzzle.setLayoutManager(new GridLayoutManager(this, 3));
        puzzleAdapter = new GameAdapter(this);
        puzzleAdapter.setOnItemClickListener(this);
        // The puzzle grid's items come from GameListPresenter's game list.
        puzzleAdapter.setGames(presenter.getGameList());
        recycler_main_puzzle.addItemDecoration(new SpaceItemDecoration(itemSpace, itemSpace, 3));
        recycler_main_puzzle.setAdapter(puzzleAdapter);

        // 初始化儿童游戏列表
        recycler_main_child.setLayoutManager(new GridLayoutManager(this, 3));
        childAdapter = new GameAdapter(this);
        recycler_main_child.setAdapter(childAdapter);
        recycler_main_child.addItemDecoration(new SpaceItemDecoration(itemSpace, itemSpace, 3));
        childAdapter.setOnItemClickListener(this);
        
        // 刷新头像
        refreshAvatar();
        
        // 设置音乐控制按钮状态
        boolean voiceEnable = SoundPlayer.getInstance().isVoiceEnabled();
        // The icon mirrors the stored voice setting, and onClicks uses the same mapping when
        // toggling.
        iv_main_music.setImageResource(voiceEnable ? R.drawable.ic_music_open : R.drawable.ic_music_close);

        // 显示用户协议对话框（如果需要）
        if (AgreementDialog.shouldShowAgreement()) {
            AgreementDialog.showIn(getSupportFragmentManager());
        }
    }

    @Override
    public GameListPresenter installPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    public void onGameClick(MainGameInfo info) {
        // Both grids share this handler; the item's tag selects the game that GameNavigator opens.
        GameNavigator.openGame(this, info.getTag());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 处理登录成功/退出登录事件
     * @param eventMessage 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }

        // Codes 100 and 101 both change login state, so a single refresh covers login and logout;
        // other codes leave the avatar untouched.
        if (eventMessage.getCode() == 100 || eventMessage.getCode() == 101) {
            refreshAvatar();
        }
    }

    /**
     * 处理控件点击事件
     * @param v 被点击的视图
     */
    public void onClicks(View v) {
        // Only the avatar and music icons are handled; any other id, including the message icon
        // that the binding also routes here, does nothing.
        switch (v.getId()) {
            case R.id.iv_main_avatar:
                // 打开个人中心
                MineActivity.start(this);
                break;

            case R.id.iv_main_music:
                // 切换音乐开关
                boolean voiceEnable = SoundPlayer.getInstance().isVoiceEnabled();
                // The toggled value is saved first and then drives both the icon and the toast, so
                // all three agree.
                voiceEnable = !voiceEnable;
                SoundPlayer.getInstance().setVoiceEnabled(voiceEnable);
                iv_main_music.setImageResource(voiceEnable ? R.drawable.ic_music_open : R.drawable.ic_music_close);
                ToastUtil.show(voiceEnable ? getResources().getString(R.string.str_voice_open) : getResources().getString(R.string.str_voice_close));
                break;
        }
    }

    /**
     * 处理返回键事件
     * 将应用切换到后台而不是退出
     * @param keyCode 按键码
     * @param event 按键事件
     * @return 是否处理了此事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starting the home launcher and returning true consumes the key, so this activity is not
        // finished; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent back = new Intent(Intent.ACTION_MAIN);
            back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            back.addCategory(Intent.CATEGORY_HOME);
            startActivity(back);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Activity启动时执行的操作
     * 包括启动轮播图播放
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Paired with stopAutoPlay in onStop, so the banner advances only while the activity is
        // visible.
        view_main_banner.startAutoPlay();
    }

    /**
     * Activity停止时执行的操作
     * 包括停止轮播图播放
     */
    @Override
    protected void onStop() {
        super.onStop();

        view_main_banner.stopAutoPlay();
    }
}

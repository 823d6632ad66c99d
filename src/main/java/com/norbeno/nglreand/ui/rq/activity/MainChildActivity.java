/*
 * Runs the child home screen. It fills a pager with six age tabs, shows the avatar and the
 * recharge or balance label, plays background music, runs looping and sliding view animations, and
 * shows a speech bubble on a timer. initView runs once: it sets visibility from pay and login
 * state, builds the tabs and starts the timer. onResume reloads the avatar and balance, resumes
 * music and restarts the animations; onPause undoes these and saves the selected tab. The
 * isResumed flag, set in onResume and cleared in onPause, gates the timer ticks, and the presenter
 * answers loadBalance through showBalance.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.util.ClickUtils;
import app.util.SoundPlayer;
import app.util.ToastUtil;
import app.storage.prefs.PrefsStore;
import app.config.pay.FlagHolder;
import app.config.pay.PayState;
import app.config.pay.PriceScale;
import app.ui.adapter.TabPagerAdapter;
import app.audio.SoundPaths;
import app.pay.dialog.AgreementDialog;
import app.pay.dialog.RechargeDialog;
import ui.home.age.AgeEightFragment;
import ui.home.age.AgeFiveFragment;
import ui.home.age.AgeFourFragment;
import ui.home.age.AgeGameFragment;
import ui.home.age.AgeSevenFragment;
import ui.home.age.AgeSixFragment;
import app.mine.presenter.MineBalanceView;
import app.mine.presenter.MineHomePresenter;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.child.StudyProgressActivity;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.game.view.OtherFloatView;
import com.norbeno.nglreand.ui.game.view.PagerIndicatorHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MainChildActivity extends BaseActivity<MineHomePresenter> implements MineBalanceView {
    /**
     * Background music player for this screen. It is a different class from the imported app.util
     * SoundPlayer, so it is written with its full name. The singleton's isVoiceEnabled value
     * decides whether this player runs.
     */
    private app.audio.SoundPlayer musicPlayer = new app.audio.SoundPlayer();
    View mViewFly;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    View mViewCloud1, mViewCloud2;
    OtherFloatView mViewOtherOne;
    CircleImageView mIvAvatar;
    TextView mTvRecharge, mTvMusic, mTvSay;


    public static boolean sIsActive;

    /**
     * Kept so the interval can be stopped in finish or onDestroy; finish nulls it so onDestroy
     * does not dispose it a second time.
     */
    private Disposable timerDisposable;
    /**
     * Titles in pager order; there are six, so valid tab indexes run from 0 to 5, which bounds the
     * saved-index check in initTabs.
     */
    private static String[] tabTitles = new String[]{"3-4岁", "5岁", "6岁", "7岁", "8岁", "益智专区"};

    /**
     * False while paused, so timer ticks that arrive in the background do nothing instead of
     * stopping the timer.
     */
    private boolean isResumed = false;

    private void startCloudAnimations() {
        // Posted to the view's message queue so the animations start after pending layout work
        // rather than inside onResume itself; this runs again on every resume.
        mViewCloud2.post(() -> {
            presenter.startLoopAnimation(mViewFly, 10 * 1000);
            presenter.startSlideAnimation(mViewCloud1, 17 * 1000, null);
            presenter.startSlideAnimation(mViewCloud2, 21 * 1000, null);
            // Only the float view gets a listener, and the listener is given this activity.
            presenter.startSlideAnimation(mViewOtherOne, 8000, new ChildAnimatorListener(this));
        });
    }

    private void startSayTimer() {
        // The first tick comes after 5 seconds and the next ones every 30 seconds. Ticks are
        // observed on the main thread because they touch mTvSay.
        timerDisposable = Observable.interval(5, 30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if (isResumed) {
                        presenter.showTypewriterSay(mTvSay);
                    }
                });
    }

    private void updateUserState() {
        // With the flag off, the share entry and recharge are hidden whatever the login state.
        if (!FlagHolder.enabled) {
            findViewById(R.id.tv_main_study_share).setVisibility(View.GONE);
            mTvRecharge.setVisibility(View.GONE);
        }
        if (UserManager.getInstance().isLogin()) {
            mTvRecharge.setText("充值");
            GlideImages.loadImageWithPlaceholder(mIvAvatar, UserManager.getInstance().getAvatar(), R.mipmap.ic_logo);
        } else {
            mIvAvatar.setImageResource(R.drawable.ic_login_un);
        }
        // Unpaid state hides recharge and the flying box even for a logged-in user, overriding the
        // text set just above.
        if (!(PayState.childPaid)) {
            mTvRecharge.setVisibility(View.GONE);
            mViewFly.setVisibility(View.GONE);
        }
        boolean enable = SoundPlayer.getInstance().isVoiceEnabled();
        // The label names the action a tap would take: the close string while voice is on, the
        // open string while it is off.
        mTvMusic.setText(getString(enable ? R.string.str_music_close : R.string.str_music_open));
    }

    private void initTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        adapter.addFragment(AgeFourFragment.newInstance(0), tabTitles[0]);
        adapter.addFragment(AgeFiveFragment.newInstance(1), tabTitles[1]);
        adapter.addFragment(AgeSixFragment.newInstance(2), tabTitles[2]);
        adapter.addFragment(AgeSevenFragment.newInstance(3), tabTitles[3]);
        adapter.addFragment(AgeEightFragment.newInstance(4), tabTitles[4]);
        adapter.addFragment(AgeGameFragment.newInstance(5), tabTitles[5]);
        mViewPager.setAdapter(adapter);
        // Built only for its effect on the indicator; the reference is not kept.
        new PagerIndicatorHelper(this, tabTitles, mViewPager, mIndicator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // Restores the tab saved in onPause. Index 0 is already the pager's default, so it is
        // skipped; out-of-range values such as 6 or -1 are ignored.
        int index = PrefsStore.getInt2("key_home_tab_index", 0);
        if (index > 0 && index < 6) {
            mViewPager.setCurrentItem(index);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainChildActivity.class);
        activity.startActivity(intent);
    }

    private void setMusicPlaying(boolean playing) {
        if (playing) {
            // Starts from the shared common music path; the voice setting decides whether this or
            // pause runs.
            musicPlayer.playWithOptions(this, SoundPaths.getCommonMusicPath(), true, 0.2f, true);
        } else {
            musicPlayer.pause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        updateUserState();
        initTabs();
        startSayTimer();
        if (AgreementDialog.shouldShowAgreement()) {
            AgreementDialog.showIn(getSupportFragmentManager());
        }
    }

    @Override
    public void showBalance(MineBalanceInfo info) {
        // Text is the diamond value, then the currency name, then a space and the two-character
        // recharge label.
        String message = info.getDiamond() + PriceScale.currencyName + " 充值";
        SpannableString string = new SpannableString(message);
        // The span covers only the last two characters, so the recharge label turns red and the
        // amount keeps its color. For a 7-character message, indexes 5 to 6 are colored.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), message.length() - 2, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvRecharge.setText(string);
    }

    /**
     * The timer is disposed here, and in onDestroy when the system destroys the activity without
     * finish().
     */
    @Override
    public void finish() {
        super.finish();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers destruction without finish(). After finish() the field is already null, so the
        // timer is not disposed twice.
        if (timerDisposable != null) timerDisposable.dispose();
    }

    public void onClicks(View view) {
        // Drops taps that ClickUtils judges too soon after the previous one, on top of the bound
        // listeners' own debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_main_avatar:
                MineFragmentActivity.start(this);
                break;
            case R.id.tv_main_recharge:
            // The recharge text and the flying box share one branch: a guest is sent to
            // registration, and a logged-in user gets the recharge dialog with empty tips.
            case R.id.main_lay_box_fly:
                if (!UserManager.getInstance().isLogin()) {
                    RegisterActivity.launch(this);
                } else {
                    RechargeDialog.showWithTips(getSupportFragmentManager(), "");
                }
                break;
            case R.id.tv_main_music:
                // Flips the global voice setting, then keeps the label, toast and music in step
                // with the new value.
                boolean enable = !SoundPlayer.getInstance().isVoiceEnabled();
                SoundPlayer.getInstance().setVoiceEnabled(enable);
                mTvMusic.setText(getString(enable ? R.string.str_music_close : R.string.str_music_open));
                ToastUtil.show(getResources().getString(enable ? R.string.str_voice_open : R.string.str_voice_close));
                setMusicPlaying(enable);
                break;
            case R.id.iv_main_top_bg:
                presenter.showTypewriterSay(mTvSay);
                break;
            case R.id.tv_main_study_progress:
                StudyProgressActivity.launch(this);
                break;
            case R.id.tv_main_study_share:
                MineHomePresenter.showShareDialog(this);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the launcher home screen instead of finishing, so this activity stays in its
        // task. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setMusicPlaying(false);
        isResumed = false;
        presenter.pauseAnimations();
        // Saved on every pause, so the next creation reopens this tab in initTabs.
        PrefsStore.putInt2("key_home_tab_index", mViewPager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Guarded against views that are not yet bound. Reloading here picks up a login made on
        // another screen, though a logout does not reset the image.
        if (mIvAvatar != null) {
            if (UserManager.getInstance().isLogin()) {
                GlideImages.loadImageWithPlaceholder(mIvAvatar, UserManager.getInstance().getAvatar(), R.mipmap.ic_logo);
            }
        }
        setMusicPlaying(SoundPlayer.getInstance().isVoiceEnabled());

        startCloudAnimations();
        isResumed = true;
        // The result comes back through showBalance and replaces the recharge text.
        presenter.loadBalance();
    }

    @Override
    public MineHomePresenter installPresenter() {
        return new MineHomePresenter(this);
    }
}

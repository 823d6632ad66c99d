/*
 * Drives a home screen: it opens a share dialog, runs looping and sliding movement animations on
 * views, types out a daily saying letter by letter and then fades it, and loads the user's
 * balance. Animations are cached per view id in animatorSets. A second start call for the same id
 * restarts the cached set instead of building a new one, and pauseAnimations pauses every running
 * cached set. The balance request runs on an IO thread, and a non-null result reaches
 * MineBalanceView.showBalance on the main thread.
 */
package app.mine.presenter;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BasePresenter;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.ui.rq.bean.EveryDaySaysInfo;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.wxapi.share.InviteDialog;
import com.norbeno.nglreand.wxapi.share.ShareBuilder;

import java.util.Collection;
import java.util.HashMap;

import com.norbeno.nglreand.R;

import app.api.ApiClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.zhpan.idea.net.common.ResponseObserver;

public class MineHomePresenter
        extends BasePresenter<MineBalanceView> implements MineHomeContract{


    public MineHomePresenter(MineBalanceView view) {
        super(view);
    }

    /**
     * Keyed by View.getId(), so views sharing an id, including View.NO_ID, share one cached set;
     * no entry is removed here.
     */
    private HashMap<Integer, AnimatorSet> animatorSets = new HashMap<>();

    /**
     * Static and independent of any presenter instance. It returns without showing anything if the
     * activity is null, finishing or destroyed.
     */
    public static void showShareDialog(AppCompatActivity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        String title = activity.getString(R.string.app_name);
        String summary = activity.getString(com.norbeno.nglreand.R.string.app_name_share_describe);
        String clickUrl = "https://appgallery1.huawei.com/#/app/YOUR_APP_ID";
        String imageUrl = "https://appimg.dbankcdn.com/hwmarket/files/application/icon144/8561b0cb1ee8410fac585d019cdfc563.png";

        ShareBuilder shareBuilder = new ShareBuilder(activity, title, summary, clickUrl, imageUrl, com.norbeno.nglreand.R.mipmap.ic_logo, false, null, false, true);
        shareBuilder.setShowSaveImage(false);

        InviteDialog.showDialog(activity, shareBuilder, activity.getSupportFragmentManager());
    }


    /**
     * @param duration 单位毫秒
     */
    public void startLoopAnimation(View view, int duration) {
        int viewID = view.getId();
        // A cached set restarts with the view size and duration it was built with, so a new
        // duration passed here is ignored.
        if (animatorSets.containsKey(viewID)) {
            animatorSets.get(viewID).start();
            return;
        }

        // ObjectAnimator.ofFloat(Object target,String propertyName,float... values)
        // floatvalue为动画执行过程中控件该属性的取值，如果有多个值，表示动画会按提供值的顺序逐步变化。
        int screenWidth = ScreenUtil.getScreenWidth();
        // Translation runs from minus the view width to the screen width, relative to the laid-out
        // position; a 100 px view on a 1080 px screen goes from -100 to 1080.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), screenWidth);
        translationXAnimator.setInterpolator(new LinearInterpolator());//setInterpolator：设置插值器,默认非线性插值
        translationXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translationXAnimator.setDuration(duration);//设置动画运行的时长

        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 100, 0);
        translationYAnimator.setInterpolator(new LinearInterpolator());
        translationYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The vertical bob takes a fifth of the pass, so the view dips 100 px and rises back five
        // times per horizontal crossing.
        translationYAnimator.setDuration(duration / 5);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationXAnimator).with(translationYAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSets.put(viewID, animatorSet);
    }

    public void startSlideAnimation(View view, int duration, AnimatorListenerAdapter listener) {
        int viewID = view.getId();
        if (animatorSets.containsKey(viewID)) {
            animatorSets.get(viewID).start();
            return;
        }

        // 先从当前位置移动到屏幕右侧，再从左侧屏幕外循环移动到屏幕右侧
        int screenWidth = ScreenUtil.getScreenWidth();
        int left = view.getLeft();
        int right = view.getRight();
        // The first pass slides from the current spot until the left edge reaches the screen
        // width; for example, left 200 on a 1080 px screen moves 880 px.
        ObjectAnimator translationXAnimator1 = ObjectAnimator.ofFloat(view, "translationX", 0, screenWidth - left);
        translationXAnimator1.setInterpolator(new LinearInterpolator());//setInterpolator：设置插值器,默认非线性插值
        // Starting at -right puts the view's right edge at x 0, so each repeat enters from just
        // off the left side.
        ObjectAnimator translationXAnimator2 = ObjectAnimator.ofFloat(view, "translationX", -right, screenWidth - left);
        translationXAnimator2.setInterpolator(new LinearInterpolator());
        translationXAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        // Only the looping animator gets the listener, so its repeat callbacks fire once per loop
        // and not for the first pass.
        if (null != listener) translationXAnimator2.addListener(listener);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationXAnimator1).before(translationXAnimator2);
        // Applies duration to each child, not to the whole set, so the first pass and each loop
        // each take duration ms.
        animatorSet.setDuration(duration);//设置动画运行的时长
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSets.put(viewID, animatorSet);
    }

    public void showTypewriterSay(TextView sayTextView) {
        sayTextView.setAlpha(1);
        String say = EveryDaySaysInfo.getSay();
        // Typing takes 200 ms per character; a 15-character saying types for 3000 ms, waits 1000
        // ms, then fades over 5000 ms.
        int totalLength = say.length();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, totalLength);
        valueAnimator.setDuration(totalLength * 200);
        valueAnimator.addUpdateListener(animation -> {
            int curLength = (int) animation.getAnimatedValue();
            // Skips updates once the view detaches; the bound check keeps substring inside the
            // string.
            if (getView() == null || sayTextView == null || curLength > totalLength) return;
            sayTextView.setText(say.substring(0, curLength));
        });
        // With a single target value the fade starts from the current alpha, which was set to 1
        // above.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sayTextView, "alpha", 0);
        objectAnimator.setDuration(5000);
        objectAnimator.setStartDelay(1000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator).before(objectAnimator);
        animatorSet.start();

    }

    public void loadBalance() {
        String openId = UserManager.getInstance().getOpenId();
        // Same request and callbacks as BalancePresenter.loadBalance, delivered to
        // MineBalanceView.
        ApiClient.getApiService().getUserInfo(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MineBalanceInfo>() {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        if (getView() != null) ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccess(MineBalanceInfo mineBalanceInfo) {
                        if (getView() != null && null != mineBalanceInfo) getView().showBalance(mineBalanceInfo);
                    }
                });


    }

    public void pauseAnimations() {
        // AnimatorSet.pause needs API 19, so on older devices the animations keep running.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        Collection<AnimatorSet> values = animatorSets.values();
        for (AnimatorSet animatorSet : values) {
            if (animatorSet != null && animatorSet.isRunning()) {//SDK_INT >= 19 即Android版本不低于4.4
                animatorSet.pause();//暂停时间不计入到动画时间中
            }
        }
    }


}

/*
 * Builds the personal-center tab: it binds the header views and menu rows, hides rows according to
 * FlagHolder.enabled and VipTimeFetcher.isVipPayEnabled(), then fills the header through
 * refreshUserInfo for name, avatar and arrow, and through refreshVipState for the membership text.
 * Both refreshes run once from initView and again from the EventBus subscriber when one of three
 * event codes arrives, so header state always comes from those two methods. refreshVipState asks
 * VipTimeFetcher for an end time asynchronously, and the callback switches the tip, the open
 * button and the expiry line. onClick then reads openVip's visibility to decide whether a tap on
 * the user row opens VipActivity.
 */
package com.norbeno.nglreand.ui.fragment;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.config.pay.FlagHolder;
import app.config.pay.ProductConfig;
import app.api.ApiClient;
import app.event.EventMessage;
import app.image.loader.ImageLoader;
import app.mine.presenter.MineHomePresenter;
import app.pay.dialog.ContactServiceDialog;
import app.util.DateUtil;
import app.vip.VipEndTimeListener;
import app.vip.VipTimeFetcher;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.AboutActivity;
import com.norbeno.nglreand.ui.rq.activity.MineBillActivity;
import com.norbeno.nglreand.ui.rq.activity.RegisterActivity;
import com.norbeno.nglreand.ui.rq.activity.VipActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ImageView avatar;
    private TextView nick;
    private TextView expire;
    private TextView openVip;
    private TextView userArrow;
    /**
     * Assigned inside highlightOpenTip rather than with the other views, so it stays null until
     * the first highlightOpenTip call; the async membership callback returns early while it is
     * null.
     */
    private TextView userTips;

    @Override
    protected int getLayoutId() {
        return R.layout.h_fragment_mine;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.mine_lay_user).setOnClickListener(this);

        avatar = rootView.findViewById(R.id.mine_iv_avatar);
        nick = rootView.findViewById(R.id.mine_tv_nick);
        expire = rootView.findViewById(R.id.mine_tv_expire);
        openVip = rootView.findViewById(R.id.mine_tv_open_vip);
        userArrow = rootView.findViewById(R.id.mine_tv_user_arrow);
        // Sets the default not-yet-member tip before any membership result arrives, and binds
        // userTips, which refreshVipState's logged-out branch and callback both use.
        highlightOpenTip("您暂未开通会员 立即开通");

        rootView.findViewById(R.id.mine_lay_vip).setOnClickListener(this);
        rootView.findViewById(R.id.min_lay_set).setOnClickListener(this);
        rootView.findViewById(R.id.min_lay_complaint).setOnClickListener(this);
        rootView.findViewById(R.id.min_lay_order).setOnClickListener(this);
        rootView.findViewById(R.id.min_lay_recommend).setOnClickListener(this);

        // With the flag off, the VIP, order and recommend rows are hidden; the order row is also
        // hidden on its own when VIP payment is disabled, so it shows only when both checks pass.
        if (!FlagHolder.enabled){
            rootView.findViewById(R.id.mine_lay_vip).setVisibility(View.GONE);
            rootView.findViewById(R.id.min_lay_order).setVisibility(View.GONE);
            rootView.findViewById(R.id.min_lay_recommend).setVisibility(View.GONE);
        }
        boolean vipPayEnabled = VipTimeFetcher.isVipPayEnabled();
        if (!vipPayEnabled){
            rootView.findViewById(R.id.min_lay_order).setVisibility(View.GONE);
        }

        // When ProductConfig.vipEnabled is set, an input row appears, and its button copies the
        // typed text unchanged into the static ApiClient.baseUrl.
        if (ProductConfig.vipEnabled){
            rootView.findViewById(R.id.lay_input_url).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_input_url).setOnClickListener(v -> {
                String url = ((EditText)rootView.findViewById(R.id.edt_input_url)).getText().toString();
                ApiClient.baseUrl = url;
            });
        }

        // The two refreshes write disjoint views (nick, avatar and arrow versus expire, tip and
        // open button), so their order does not matter.
        refreshUserInfo();
        refreshVipState();
    }

    /**
     * 高亮操作提示
     */
    private void highlightOpenTip(String tips){
        // The highlight covers four characters from the first occurrence of the phrase, so the
        // phrase must be present in tips or indexOf gives -1 and setSpan gets a negative start;
        // both callers pass text that contains it.
        int startIndex = tips.indexOf("立即开通");
        userTips = rootView.findViewById(R.id.mine_tv_user_tips);
        SpannableString spannableString = new SpannableString(tips);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#03a9f4"));
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the colour and text
        // inserted at its end does not.
        spannableString.setSpan(span, startIndex, startIndex+4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        userTips.setText(spannableString);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventMessage event) {
        // Null events are ignored; only codes 100, 101 and 102 refresh both header parts, and any
        // other code is dropped.
        if (event == null) {
            return;
        }
        int code = event.getCode();
        if (code == 100 ||
                code == 101 ||
                code == 102 ){
            refreshUserInfo();
            refreshVipState();
        }
    }

    /**
     * 会员信息（用户基本信息由刷新方法控制）
     */
    private void refreshVipState(){
        // The entry-price line is shown before any end-time lookup; for a logged-in user the
        // callback below overwrites it.
        boolean vipPayEnabled = VipTimeFetcher.isVipPayEnabled();
        if (vipPayEnabled){
            if (expire != null){
                expire.setVisibility(View.VISIBLE);
                // vipPrices[0] is shown as the entry price, so the array must hold at least one
                // element here and in the expired branch below.
                expire.setText("新用户仅" + ProductConfig.vipPrices[0] + "元");
            }
        }

        String vipCardCode = UserManager.getInstance().getOpenId();
        // The lookup runs only when the user is logged in with a non-empty open id; otherwise the
        // tip is hidden and the open button shown, and expire keeps whatever was set above.
        if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(vipCardCode)){
            VipTimeFetcher.fetchVipEndTime(new VipEndTimeListener() {
                @Override
                public void onVipEndTimeResult(boolean success, String openCode, String endTime) {
                    // The listener can fire after the fragment has left its activity; this guard
                    // stops it from touching views then, and a null userTips means initView has
                    // not run.
                    if (!isAdded() || isDetached() || userTips == null){
                        return;
                    }
                    // Only the parsed time decides. Example: an end time one hour from now is
                    // greater than currentTimeMillis, so the tip and open button hide and the line
                    // shows the end time; a past end time shows the expired tip with the lowest
                    // price instead.
                    long parse = DateUtil.parseDefault(endTime);
                    if (parse > System.currentTimeMillis()){
                        userTips.setVisibility(View.GONE);
                        openVip.setVisibility(View.GONE);
                        expire.setVisibility(View.VISIBLE);
                        expire.setText("有效期至" + endTime);
                    }else{
                        highlightOpenTip("您的会员已过期 立即开通");
                        userTips.setVisibility(View.VISIBLE);
                        openVip.setVisibility(View.VISIBLE);
                        expire.setVisibility(View.VISIBLE);
                        expire.setText("最低仅"+ ProductConfig.vipPrices[0] + "元");
                    }
                }
            });
        }else{
            userTips.setVisibility(View.GONE);
            openVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户基本信息（会员信息由刷新方法控制）
     */
    private void refreshUserInfo(){
        // The arrow shows only when the flag is off or no user is logged in; a logged-in user with
        // the flag on gets it hidden.
        int arrowVisible = View.GONE;
        if (!FlagHolder.enabled){
            nick.setText(R.string.app_name);
            avatar.setImageResource(R.mipmap.ic_logo);
            arrowVisible = View.VISIBLE;
        }else{
            if (UserManager.getInstance().isLogin()) {
                nick.setText(UserManager.getInstance().getNickname());
                ImageLoader.loadInto(UserManager.getInstance().getAvatar(), avatar, R.mipmap.ic_logo);
            } else {
                nick.setText(R.string.str_go_login);
                avatar.setImageResource(R.mipmap.ic_logo);
                arrowVisible = View.VISIBLE;
            }
        }
        userArrow.setVisibility(arrowVisible);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mine_lay_user:
                //用户信息
                if (!FlagHolder.enabled){
                    return;
                }
                if (!UserManager.getInstance().isLogin()){
                    RegisterActivity.launch(getActivity());
                }else{
                    // openVip's visibility, set by refreshVipState, decides this: a logged-in user
                    // with an active membership has it hidden, so the tap does nothing.
                    if (openVip.getVisibility() == View.VISIBLE){
                        VipActivity.launch(getActivity());
                    }
                }
                break;
            case R.id.mine_lay_vip:
                //vip中心
                VipActivity.launch(getActivity());
                break;
            case R.id.min_lay_recommend:
                //产品推荐
                showRecommendDialog();
                break;
            case R.id.min_lay_order:
                //我的订单
                MineBillActivity.start(getActivity());
                break;
            case R.id.min_lay_set:
                //设置中心
                AboutActivity.start(getActivity());
                break;
            case R.id.min_lay_complaint:
                ContactServiceDialog.showIn(getFragmentManager());//投诉入口
                break;
        }
    }

    /**
     * 产品推荐
     */
    private void showRecommendDialog() {
        // The host is cast to AppCompatActivity, so the fragment must be hosted by one.
        MineHomePresenter.showShareDialog((AppCompatActivity)getActivity());
    }
}

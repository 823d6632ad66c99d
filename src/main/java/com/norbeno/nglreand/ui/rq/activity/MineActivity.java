/*
 * Runs the profile screen. It shows either a logged-in panel with nickname and avatar or a
 * logged-out panel, hides the balance and bill cards when the child purchase state is unpaid, and
 * opens account screens from onClicks. initView only calls updateLoginState, so loginSuccess
 * re-runs it when an event with code 100 or 101 arrives on the main thread. No presenter is used.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.EventMessage;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.pay.PayState;
import app.pay.dialog.ContactServiceDialog;
import app.pay.dialog.LoginPromptDialog;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.utils.glide.GlideImages;
import com.norbeno.nglreand.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity {
    ImageView mIvUserAvatar;
    TextView mTvUserName;
    View mLoginHas, mLoginNo;

    /**
     * Hiding the cards is one-way within this method: nothing makes them visible again if the pay
     * state changes later.
     */
    private void updateLoginState() {
        //是否显示充值，消费记录
        if (!(PayState.childPaid)) {
            findViewById(R.id.card_diamond).setVisibility(View.GONE);
            findViewById(R.id.card_bill).setVisibility(View.GONE);
        }

        // Exactly one of the two panels is visible after either branch.
        if (UserManager.getInstance().isLogin()) {
            mTvUserName.setText(UserManager.getInstance().getNickname());
            GlideImages.loadImageWithPlaceholder(mIvUserAvatar, UserManager.getInstance().getAvatar(), R.mipmap.ic_logo);
            mLoginHas.setVisibility(View.VISIBLE);
            mLoginNo.setVisibility(View.GONE);
        } else {
            mLoginHas.setVisibility(View.GONE);
            mLoginNo.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        updateLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventMessage event) {
        // Null events and codes other than 100 and 101 are ignored.
        if (event != null) {
            int code = event.getCode();
            if (code == 100 || code == 101) {
                initView();
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public BasePresenter installPresenter() {
        // No presenter; this screen talks to UserManager and PayState directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_login_no: //登录
                RegisterActivity.launch(this);
                break;
            case R.id.card_diamond:
                // The balance screen needs a login and otherwise shows a prompt dialog. The bill
                // screen opens for guests too and shows its own login empty state.
                if (UserManager.getInstance().isLogin()) {
                    MineDiamondActivity.start(this);
                } else {
                    LoginPromptDialog.showIn(getSupportFragmentManager());
                }
                break;
            case R.id.card_bill:
                MineBillActivity.start(this);
                break;
            case R.id.card_about:
                AboutActivity.start(this);
                break;
            //联系我们
            case R.id.card_contact:
                ContactServiceDialog.showIn(getSupportFragmentManager());
                break;
            case R.id.card_debug_test:
                TestActivity.launch(this);
                break;
            case R.id.mine_lay_vip:
                VipActivity.launch(this);
                break;
            default:
                break;
        }
    }
}

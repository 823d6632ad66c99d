/*
 * Runs the diamond balance screen. It shows a balance passed in the intent, or else asks the
 * presenter, which answers through showBalance. An event bus message with code 5, received on the
 * main thread, reloads the balance. The recharge entry opens the recharge dialog with a tip built
 * from the unit string.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.event.EventMessage;
import app.base.BaseActivity;
import app.pay.dialog.RechargeDialog;
import app.mine.presenter.BalancePresenter;
import app.mine.presenter.BalanceView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineDiamondActivity extends BaseActivity<BalancePresenter> implements BalanceView {
    TextView tv_diamond;

    private MineBalanceInfo balanceInfo;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineDiamondActivity.class);
        context.startActivity(intent);
    }

    /**
     * Attaches the balance as a parcelable extra only when it is non-null; otherwise it behaves
     * like the plain start.
     */
    public static void start(Context context, MineBalanceInfo balance) {
        Intent intent = new Intent();
        intent.setClass(context, MineDiamondActivity.class);
        if (balance != null) {
            intent.putExtra("key_balance", balance);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_diamond;
    }

    @Override
    protected void initView() {
        // Reads the extra under the same key that start writes; without extras the field stays
        // null and a load is requested.
        if (getIntent().getExtras() != null) {
            balanceInfo = getIntent().getExtras().getParcelable("key_balance");
        }
        if (balanceInfo != null) {
            showBalance(balanceInfo);
        } else {
            presenter.loadBalance();
        }
    }

    @Override
    public BalancePresenter installPresenter() {
        return new BalancePresenter(this);
    }

    @Override
    public void showBalance(MineBalanceInfo info) {
        tv_diamond.setText(info.getDiamond());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCodeSuccess(EventMessage event) {
        // Null events and any code other than 5 are ignored.
        if (event == null) {
            return;
        }
        int code = event.getCode();
        if (code == 5) {
            presenter.loadBalance();
        }
    }

    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.lay_diamond_cz:
                // The dialog's tip text is the recharge label followed by the currency unit
                // string.
                String showDiamond = "充值" + getString(R.string.str_unit);
                RechargeDialog.showWithTips(getSupportFragmentManager(), showDiamond);
                break;
            default:
                break;
        }
    }
}

/*
 * Membership screen that adds one clickable row per plan in ProductConfig. Each row shows the
 * plan's name, price in diamonds and length in days. A click opens PayDialog with the plan's name
 * as the order name, its price, and its days as text.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.config.pay.ProductConfig;
import app.pay.dialog.PayDialog;
import app.util.NumberUtil;

import com.norbeno.nglreand.R;

/**
 * 会员中心：开通天卡、周卡或年卡，用钻石支付，订单名即会员卡名
 */
public class VipActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ViewGroup plans = findViewById(R.id.lay_vip_plans);
        // vipPrices and vipDays are read with the same index, so they must be at least as long as
        // vipNames.
        for (int i = 0; i < ProductConfig.vipNames.length; i++) {
            // A copy of i for the click lambda, which needs an effectively final value.
            final int index = i;
            // Inflated against plans but not attached, so the row gets fitting layout params and
            // addView attaches it only once.
            TextView plan = (TextView) LayoutInflater.from(this).inflate(R.layout.item_vip_plan, plans, false);
            plan.setText(ProductConfig.vipNames[i] + "  " + NumberUtil.toTrimmedString(ProductConfig.vipPrices[i])
                    + "钻石/" + ProductConfig.vipDays[i] + "天");
            plan.setOnClickListener(v -> PayDialog.showPayDialog(getSupportFragmentManager(), 0,
                    ProductConfig.vipNames[index], ProductConfig.vipPrices[index], 0, "",
                    ProductConfig.vipDays[index] + "天", ""));
            plans.addView(plan);
        }
    }
}

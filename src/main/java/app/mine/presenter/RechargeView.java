/*
 * Recharge screen callbacks: the balance, payment success with the purchased type, and the host
 * Activity used for reporting.
 */
package app.mine.presenter;

import android.app.Activity;

import app.base.IView;

import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;

public interface RechargeView extends IView {
    void showBalance(MineBalanceInfo mineBalanceInfo);

    void showPaySuccess(PaySuccessInfo paySuccessInfo, int type);

    Activity getHostActivity();
}

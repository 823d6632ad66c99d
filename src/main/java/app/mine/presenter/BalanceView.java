/*
 * Screen callback that BalancePresenter uses to hand over a non-null balance.
 */
package app.mine.presenter;

import app.base.IView;

import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;

public interface BalanceView extends IView {
    void showBalance(MineBalanceInfo mineBalanceInfo);
}

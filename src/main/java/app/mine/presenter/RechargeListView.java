/*
 * Callbacks for a recharge list screen: the balance, the available recharge items, and a Context
 * the presenter can use.
 */
package app.mine.presenter;

import android.content.Context;

import app.base.IView;

import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeItemInfo;

import java.util.List;

public interface RechargeListView extends IView {
    void showBalance(MineBalanceInfo mineBalanceInfo);

    void showRechargeItems(List<RechargeItemInfo> rechargeItemList);

    Context getHostContext();
}

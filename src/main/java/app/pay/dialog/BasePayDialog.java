/*
 * Common base for the bottom payment dialogs. It reads the item to buy from its argument bundle,
 * installs a RechargePresenter with itself as the RechargeView, and keeps the latest balance for
 * subclasses. Subclasses supply the layout and the TextView for the balance line, and they handle
 * clicks and payment success.
 */
package app.pay.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.base.dialog.BottomDialog;
import app.mine.presenter.RechargePresenter;
import app.mine.presenter.RechargeView;

import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;

public abstract class BasePayDialog extends BottomDialog<RechargePresenter> implements RechargeView{
    /**
     * Bundle keys shared by the show methods that fill the arguments and by initArguments, which
     * reads them back.
     */
    public static String LEVEL_KEY = "level";
    public static String TYPE_KEY = "type";
    public static String DIAMOND_KEY = "diamond";
    public static String NAME_KEY = "name";
    public static String DESC_KEY = "desc";
    public static String DESC2_KEY = "desc2";
    public static String DESC_BTN_KEY = "desc_btn";
    protected MineBalanceInfo balanceInfo;

    protected int level = 0;
    protected int type = 0;
    protected float diamond = 0;
    protected String name = "";
    protected String desc = "";
    protected String desc2 = "";
    protected String descBtn = "";

    /**
     * 显示余额
     */
    @Override
    public void showBalance(MineBalanceInfo balanceInfo) {
        // The balance is kept even when it is null or when no view exists yet, so subclasses
        // always see the latest value. The text changes only when both the view and the balance
        // are present.
        this.balanceInfo = balanceInfo;
        TextView tvBalance = getBalanceView();
        if (tvBalance != null) {
            if (balanceInfo != null) {
                tvBalance.setText(String.format("我的余额%s钻石，去充值", balanceInfo.getDiamond()));
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    protected abstract TextView getBalanceView();

    protected RechargePresenter getPresenter(){
        return mPresenter;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing int and float keys read as 0, and missing or null strings read as empty,
            // matching the field defaults. A null bundle therefore leaves every field at its
            // default.
            level = arguments.getInt(LEVEL_KEY);
            type = arguments.getInt(TYPE_KEY);
            diamond = arguments.getFloat(DIAMOND_KEY);
            name = arguments.getString(NAME_KEY, "");
            desc = arguments.getString(DESC_KEY, "");
            desc2 = arguments.getString(DESC2_KEY, "");
            descBtn = arguments.getString(DESC_BTN_KEY, "");
        }
    }

    @Override
    public RechargePresenter installPresenter() {
        // The presenter gets this dialog as its view, so balance and payment results come back to
        // showBalance and to the subclasses' showPaySuccess.
        return new RechargePresenter(this);
    }
}

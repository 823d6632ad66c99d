/*
 * Bottom sheet for topping up a balance: it shows the current balance, a three-column grid of
 * recharge options and a pay button. initView builds the views and asks the presenter for the
 * balance and the option list. The presenter answers through showBalance and showRechargeItems,
 * which fill diamondText and the adapter. Picking an option comes back through onSelect, which
 * refreshes the pay label, and the pay button hands the selected option's converted amount to
 * payWithWeChat. While created, the dialog listens on the default EventBus and reloads the balance
 * when an event with code 5 arrives.
 */
package app.pay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.base.dialog.BottomDialog;
import app.config.pay.PriceScale;
import app.event.EventMessage;
import app.mine.presenter.RechargeListView;
import app.mine.presenter.RechargeListPresenter;
import app.ui.adapter.RechargeAdapter;
import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import app.util.NumberUtil;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.frameworklib.widget.SpaceItemDecoration;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.bean.MineBalanceInfo;
import com.norbeno.nglreand.ui.rq.bean.RechargeItemInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeDialog extends BottomDialog<RechargeListPresenter>
        implements RechargeListView, RechargeAdapter.RechargeSelectListener, View.OnClickListener {

    private TextView payButton;
    private TextView diamondText;

    private RechargeAdapter adapter;

    /**
     * When no user is logged in this shows a login prompt instead and returns null, so callers
     * must null-check the result. Tips are stored in the arguments only when non-empty; otherwise
     * the title keeps the layout's own text.
     */
    public static RechargeDialog showWithTips(FragmentManager manager, String tips) {
        if (!UserManager.getInstance().isLogin()) {
            LoginPromptDialog.showIn(manager);
            return null;
        }
        RechargeDialog dialog = new RechargeDialog();
        if (!TextUtils.isEmpty(tips)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_tips", tips);
            dialog.setArguments(bundle);
        }
        dialog.show(manager, "tag");
        return dialog;
    }

    /**
     * The label is built from the adapter's current selection, not from the argument. The count is
     * divided by PriceScale.multiplier and formatted to two decimals, which is the same conversion
     * onClick uses for the payment amount.
     */
    private void updatePayText(RechargeItemInfo selected) {
        //需要获取RMB价格
        String text = NumberUtil.formatTwoDecimals(adapter.getSelected().getCount() / PriceScale.multiplier);
        payButton.setText(String.format("微信支付%s元", text));
    }

    private RechargeListPresenter presenter() {
        return mPresenter;
    }

    @Override
    public void showBalance(MineBalanceInfo balanceInfo) {
        // The balance is multiplied by PriceScale.multiplier, formatted to two decimals, then
        // passed through trimFloatString. A null view (before initView) or null info leaves the
        // text unchanged.
        if (diamondText != null && balanceInfo != null) {
            String text = NumberUtil.formatTwoDecimals(balanceInfo.getBalancemoney() * PriceScale.multiplier);
            text = NumberUtil.trimFloatString(text);
            diamondText.setText(text);
        }
    }

    @Override
    public void onSelect(RechargeItemInfo item) {
        // Redraws every cell so the highlight follows the selection; the label then reads the
        // adapter's selection.
        adapter.notifyDataSetChanged();
        updatePayText(item);
    }

    @Override
    public void showRechargeItems(List<RechargeItemInfo> items) {
        if (items != null && items.size() > 0) {
            adapter.setItems(items);
            // Preselects the second option when there are at least two, else the only one: three
            // items select index 1, one item selects index 0. A null or empty list leaves the grid
            // and the label as they were.
            int index = items.size() > 1 ? 1 : 0;
            adapter.setSelected(items.get(index));
            adapter.notifyDataSetChanged();
            int payIndex = items.size() > 1 ? 1 : 0;
            updatePayText(items.get(payIndex));
        }
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCodeSuccess(EventMessage eventMessage) {
        // Only code 5 triggers a reload and other events are ignored; the subscription delivers on
        // the main thread.
        if (eventMessage != null && eventMessage.getCode() == 5) {
            presenter().loadBalance();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recharge;
    }

    @Override
    protected void initView(View rootView) {
        payButton = rootView.findViewById(R.id.tv_pay);
        payButton.setOnClickListener(this);
        diamondText = rootView.findViewById(R.id.tv_my_diamond);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        // Three columns, with 10dp used for both spacing values.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        int space = ScreenUtil.dp2px(10);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, space, 3));
        adapter = new RechargeAdapter(getContext());
        adapter.setOnSelectListener(this);
        recyclerView.setAdapter(adapter);
        // Arguments exist only when showWithTips received non-empty tips.
        Bundle bundle = getArguments();
        if (bundle != null) {
            TextView tvTips = rootView.findViewById(R.id.tv_recharge_title);
            tvTips.setText(bundle.getString("key_tips"));
        }

        // These requests come after the adapter and text views exist, because the results land in
        // showBalance and showRechargeItems, which write into them.
        presenter().loadBalance();
        presenter().loadRechargeItems();
    }

    @Override
    public RechargeListPresenter installPresenter() {
        return new RechargeListPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            // With no selection, for example before the list loads, a toast asks the user to
            // choose an amount instead of paying.
            if (adapter.getSelected() != null) {
                presenter().payWithWeChat(adapter.getSelected().getCount() / PriceScale.multiplier, PriceScale.bonus, PriceScale.currencyName);
            } else {
                ToastUtil.show("请选择充值金额");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limit event delivery to the dialog's
        // created lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

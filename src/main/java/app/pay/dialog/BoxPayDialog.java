/*
 * Payment dialog for buying boxes, either one level or all of them, at the prices fixed in
 * LevelType. A static flag allows only one instance to be shown at a time, and login is checked
 * before anything is built. Tapping a pay option hands a fee, scaled down by
 * PriceScale.multiplier, to the presenter and leaves the dialog open. showPaySuccess then
 * announces the purchase on EventBus and closes the dialog.
 */
package app.pay.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.config.pay.LevelType;
import app.config.pay.PriceScale;
import app.event.EventMessage;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.MineDiamondActivity;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;

import org.greenrobot.eventbus.EventBus;

public class BoxPayDialog extends BasePayDialog implements View.OnClickListener {
    /**
     * Set when a dialog is shown and cleared in both dismiss and onDestroy, so a dialog that goes
     * away without dismiss() being called does not block later ones.
     */
    private static boolean isOpen=false;

    public static BoxPayDialog showPayDialog(FragmentManager fragmentManager, LevelType levelType, int level) {
        // Returns null without showing anything while another box dialog is open, or after routing
        // a logged-out user to the login prompt.
        if(isOpen){
            return null;
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginPromptDialog.showIn(fragmentManager);
            return null;
        }

        BoxPayDialog dialog = new BoxPayDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(LEVEL_KEY, level);
        bundle.putInt(TYPE_KEY, levelType.getCode());
        // No desc is put, so initArguments leaves desc empty and the payment description is just
        // the level label.
        bundle.putString(NAME_KEY, levelType.getLabel());
        bundle.putFloat(DIAMOND_KEY, levelType.getPrice());
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "tag");
        isOpen=true;
        return dialog;
    }
    @Override
    public void showPaySuccess(PaySuccessInfo payInfo, int payType) {
        ToastUtil.show("支付成功");
        // Posts event code 102 carrying the paid type to subscribers before closing, and closing
        // resets isOpen.
        EventBus.getDefault().post(new EventMessage<>(102, payType));
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isOpen=false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay2;
    }

    @Override
    protected TextView getBalanceView() {
        // Returns null until the layout exists, which showBalance allows for.
        return mBaseView!=null?(TextView)mBaseView.findViewById(R.id.tv_my_diamond):null;
    }

    @Override
    protected void initView(View baseView) {
        //这里有两个选择：购买单个盒子，或者购买所有盒子
        baseView.findViewById(R.id.lay_pay_one).setOnClickListener(this);
        baseView.findViewById(R.id.lay_pay_two).setOnClickListener(this);
        baseView.findViewById(R.id.lay_my_diamond).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_my_diamond:
                // The balance screen opens with the last loaded balance, which is still null if
                // none has arrived.
                MineDiamondActivity.start(getActivity(), balanceInfo);
                dismiss();
                break;
            case R.id.lay_pay_one:
            {
                int type = LevelType.BOX_LEVEL_ONE.getCode();
                // The fee is the level's price divided by PriceScale.multiplier. For example, a
                // price of 300 with a multiplier of 10 gives a fee of 30.
                float totalFee = LevelType.BOX_LEVEL_ONE.getPrice() / PriceScale.multiplier;
                getPresenter().submitPayment(type, totalFee, name + desc);
            }
                // Pay cases return, so the dialog stays open until showPaySuccess closes it.
                return;
            case R.id.lay_pay_two:
            {
                int type = LevelType.BOX_LEVEL_ALL.getCode();
                float totalFee = LevelType.BOX_LEVEL_ALL.getPrice() / PriceScale.multiplier;
                getPresenter().submitPayment(type, totalFee, name + desc);
            }
                return;
            case R.id.tv_pay_cancel:
                break;
            default:
                return;
        }
        // Only the cancel case reaches this point; it shows the cancel text and closes the dialog.
        ToastUtil.show(getResources().getString(R.string.str_cancel_pay));
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOpen=false;
    }
}

/*
 * General payment dialog for an item priced in diamonds, either a content level or a study-range
 * item detected by LevelType.isStudyRange. It checks login, fills its arguments, shows the price
 * text, and on confirm either sends the user to top up when the loaded balance is short or asks
 * the presenter to pay. On success, study items mark PayState, while other items are recorded in a
 * static in-memory list of type and level keys that isPaid queries.
 */
package app.pay.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.config.pay.LevelType;
import app.config.pay.PayState;
import app.config.pay.PriceScale;
import app.event.EventMessage;
import app.util.NumberUtil;
import app.util.ToastUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.MainChildActivity;
import com.norbeno.nglreand.ui.rq.activity.MineDiamondActivity;
import com.norbeno.nglreand.ui.rq.bean.PaySuccessInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PayDialog extends BasePayDialog implements View.OnClickListener {

    /**
     * Held only in memory. Entries are added and never removed, and adding the same key twice does
     * not change what isPaid returns.
     */
    private static ArrayList<String> paidKeys = new ArrayList<>();

    public static PayDialog showPayDialog(FragmentManager fragmentManager, int type, String name, float diamond, int level, String desc, String desc2, String descBtn) {

        // A logged-out user gets the login prompt, and the caller gets null.
        if (!UserManager.getInstance().isLogin()) {
            LoginPromptDialog.showIn(fragmentManager);
            return null;
        }


        PayDialog dialog = new PayDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(LEVEL_KEY, level);
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(NAME_KEY, name);
        bundle.putFloat(DIAMOND_KEY, diamond);
        bundle.putString(DESC_KEY, desc);
        bundle.putString(DESC2_KEY, desc2);
        bundle.putString(DESC_BTN_KEY, descBtn);

        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "tag");
        return dialog;
    }

    public static PayDialog showPayDialog(FragmentManager fragmentManager, LevelType type, int level, String desc, String desc2) {
        // Takes code, label and price from the LevelType and passes an empty button text, so
        // initView keeps the button's existing text.
        return showPayDialog(fragmentManager, type.getCode(), type.getLabel(), type.getPrice(), level, desc, desc2, "");
    }

    private static void markPaid(int type, int level) {
        String key = buildKey(type, level);
        paidKeys.add(key);
    }

    private static String buildKey(int type, int level) {
        // Joins type and level with an underscore; for example, type 3 at level 12 gives "3_12".
        return type + "_" + level;
    }

    public static boolean isPaid(int type, int level) {
        String key = buildKey(type, level);
        // Linear scan. TextUtils.equals compares contents and also handles null.
        for (String item : paidKeys) {
            if (TextUtils.equals(key, item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showPaySuccess(PaySuccessInfo payInfo, int payType) {

        // payType comes from the presenter, not from the dialog's type field. Study items go to
        // PayState; other items are marked paid with this dialog's level and announced with event
        // code 102.
        if (LevelType.isStudyRange(payType)) {
            PayState.markChildPaid();
            ToastUtil.show("恭喜您，已开通成功");
        } else {
            markPaid(payType, level);
            EventBus.getDefault().post(new EventMessage<>(102, payType));
        }
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected TextView getBalanceView() {
        return mBaseView!=null?(TextView)mBaseView.findViewById(R.id.tv_my_diamond):null;
    }
    @Override
    protected void initView(View baseView) {
        TextView tvPayPrice = baseView.findViewById(R.id.tv_pay_price);
        TextView tvPayDes = baseView.findViewById(R.id.tv_pay_des);
        baseView.findViewById(R.id.lay_my_diamond).setOnClickListener(this);
        baseView.findViewById(R.id.tv_pay_sure).setOnClickListener(this);
        baseView.findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
        baseView.findViewById(R.id.lay_play_game).setOnClickListener(this);
        // These fields come from initArguments. Without arguments they keep their defaults, so
        // type 0 and diamond 0 are shown.
        tvPayPrice.setText(desc);

        // Study items show the play option and separate the price from desc2 with spaces. Other
        // items use "钻/" between them.
        if (LevelType.isStudyRange(type)) {
            baseView.findViewById(R.id.lay_play_game).setVisibility(View.VISIBLE);
            tvPayDes.setText(NumberUtil.toTrimmedString(diamond) + "钻  " + desc2);
        } else {
            tvPayDes.setText(NumberUtil.toTrimmedString(diamond) + "钻/" + desc2);
        }

        // An empty descBtn keeps the button's inflated text.
        if (!TextUtils.isEmpty(descBtn)) {
            ((TextView) baseView.findViewById(R.id.tv_pay_btn_one)).setText(descBtn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_my_diamond:
                MineDiamondActivity.start(getActivity(), balanceInfo);
                break;
            case R.id.tv_pay_cancel:
                ToastUtil.show(getResources().getString(R.string.str_cancel_pay));
                break;

            case R.id.tv_pay_sure:
                // If the balance has not loaded yet, the check is skipped and payment proceeds. A
                // loaded balance below the price opens the top-up screen and keeps the dialog
                // open.
                if (balanceInfo != null) {
                    if (balanceInfo.getDiamondFloat() < diamond) {
                        MineDiamondActivity.start(getActivity(), balanceInfo);
                       return;
                    }
                }
                {
                    // diamond is a float, so the division keeps fractions; for example, 25
                    // diamonds with a multiplier of 10 gives a fee of 2.5.
                    float totalFee = diamond / PriceScale.multiplier;
                    getPresenter().submitPayment(type, totalFee, name + desc);
                }
                // Returns so the dialog stays open until showPaySuccess dismisses it.
                return;
            case R.id.lay_play_game:
                // Sets the static flag on MainChildActivity and finishes the host activity; the
                // dialog is then dismissed below.
                MainChildActivity.sIsActive = true;
                getActivity().finish();
                break;
            default:
                return;
        }
        // Reached by the balance, cancel and play-game cases; unknown ids return earlier.
        dismiss();
    }
}

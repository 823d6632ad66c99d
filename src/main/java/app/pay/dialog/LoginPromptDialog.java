/*
 * Bottom prompt shown to logged-out users in place of a payment dialog. Confirming opens
 * RegisterActivity, and either button closes the prompt.
 */
package app.pay.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.base.BasePresenter;
import app.base.dialog.BottomDialog;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.rq.activity.RegisterActivity;

public class LoginPromptDialog extends BottomDialog implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    protected void initView(View baseView) {
        baseView.findViewById(R.id.tv_pay_sure).setOnClickListener(this);
        baseView.findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_cancel:
                break;
            case R.id.tv_pay_sure:
                RegisterActivity.launch(getActivity());
                break;
            default:
                return;
        }
        // Cancel and confirm both fall through to dismiss, while other ids return earlier and
        // leave the prompt open.
        dismiss();
    }

    /**
     * Called by the pay dialogs' show methods when UserManager reports no login.
     */
    public static LoginPromptDialog showIn( FragmentManager fragmentManager) {
        LoginPromptDialog dialog = new LoginPromptDialog();
        dialog.show(fragmentManager, "tag");
        return dialog;
    }
}

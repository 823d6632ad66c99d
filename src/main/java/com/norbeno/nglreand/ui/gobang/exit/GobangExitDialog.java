/*
 * Shows a confirmation dialog for leaving the gobang screen. showDialog creates and shows it, and
 * the caller then attaches a ConfirmListener. A tap on either button dismisses it, but only the
 * confirm button calls onConfirm. onStart widens its window to the screen width minus
 * ScreenUtil.dp2px(60).
 */
package com.norbeno.nglreand.ui.gobang.exit;

import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.base.BasePresenter;
import app.base.dialog.BaseDialog;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.R;

public class GobangExitDialog extends BaseDialog implements View.OnClickListener {

    private ConfirmListener listener;

    /**
     * The listener may be set after this returns, because it is read only when a button is
     * clicked.
     */
    public static GobangExitDialog showDialog(FragmentManager fm){
        GobangExitDialog dialog = new GobangExitDialog();
        dialog.show(fm, null);
        return dialog;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gobang_exit;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_btn_sure).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_cancel).setOnClickListener(this);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_btn_sure:
                if(listener != null){
                    listener.onConfirm();
                }
                break;
        }
        // Any click, cancel included, closes the dialog. With no listener set, confirm behaves
        // like cancel.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtil.getScreenWidth();
        int margin = ScreenUtil.dp2px(60.0f);
        // Done in onStart because the dialog window exists by then. If dp2px(60) gives 180, a
        // 1080px-wide screen yields a 900px-wide window.
        getDialog().getWindow().setLayout(width - margin, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public  interface ConfirmListener {
        void onConfirm();
    }
}

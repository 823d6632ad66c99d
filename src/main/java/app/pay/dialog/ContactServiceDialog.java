/*
 * Offers two support contacts. Tapping one copies a fixed WeChat or QQ identifier to the system
 * clipboard, shows a confirmation toast and closes the dialog. It has no presenter and sets its
 * window width in onStart.
 */
package app.pay.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.base.BasePresenter;
import app.base.dialog.BaseDialog;
import app.util.ToastUtil;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.R;

public class ContactServiceDialog extends BaseDialog implements View.OnClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contact_service;
    }

    @Override
    protected void initView(View baseView) {
        baseView.findViewById(R.id.lay_item_wx).setOnClickListener(this);
        baseView.findViewById(R.id.lay_item_qq).setOnClickListener(this);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        String toastTip = "";
        switch (v.getId()) {
            case R.id.lay_item_wx:
                copyToClipboard("example_service");
                toastTip="微信号复制成功";
                break;
            case R.id.lay_item_qq:
                copyToClipboard("123456789");
                toastTip="QQ群号复制成功";
                break;
            default:
                // Any other id returns before the toast, so only the two contact rows copy and
                // dismiss.
                return;
        }
        ToastUtil.show(toastTip);
        dismiss();
    }


    @Override
    public void onStart() {
        super.onStart();
        int winWidth = ScreenUtil.getScreenWidth();
        int paddingX = ScreenUtil.dp2px(60);
        // Window width is the screen width minus 60dp, applied once the dialog window exists in
        // onStart. The height wraps the content.
        getDialog().getWindow().setLayout(winWidth - paddingX, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Creates and shows a new instance without a tag on each call, and returns it so the caller
     * can dismiss it.
     */
    public static ContactServiceDialog showIn(FragmentManager fragmentManager) {
        ContactServiceDialog dialog = new ContactServiceDialog();
        dialog.show(fragmentManager, null);
        return dialog;
    }

    public void copyToClipboard(String content) {
        //获取剪贴板管理器：
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("simple text copy", content);
        // 将ClipData内容放到系统剪贴板里。
        clipboard.setPrimaryClip(clipData);
    }
}

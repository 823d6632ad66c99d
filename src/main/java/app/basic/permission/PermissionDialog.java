/*
 * Prompt shown when a permission is missing. showDialog builds the dialog, stores the message and
 * shows it with a null tag. initView puts the message into the content text and wires both
 * buttons: permission_tv_sure only dismisses, while permission_tv_cancel dismisses and then opens
 * this app's system settings page. onStart narrows the centred window to the screen width minus
 * 60dp.
 */
package app.basic.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.base.BasePresenter;
import app.base.dialog.BaseDialog;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;

/**
 * 缺少权限时的提示弹窗
 */
public class PermissionDialog extends BaseDialog implements View.OnClickListener {


    private String content;

    /**
     * 显示缺少权限时的提示弹窗
     */
    public static PermissionDialog showDialog(FragmentManager manager, String content) {
        PermissionDialog dialog = new PermissionDialog();
        // content must be set before show, because initView reads it when the view is created
        // after the show transaction.
        dialog.setContent(content);
        dialog.show(manager, null);
        return dialog;
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no activity handles the intent, and in that case the
        // call is skipped instead of letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.h_dialog_open_dialog;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(IdRes.permission_tv_cancel).setOnClickListener(this);
        view.findViewById(IdRes.permission_tv_sure).setOnClickListener(this);

        ((TextView) view.findViewById(IdRes.permission_tv_content)).setText(content);
    }

    @Override
    public BasePresenter installPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.permission_tv_sure) {
            dismiss();
        } else if (id == IdRes.permission_tv_cancel) {
            dismiss();
            // 打开应用设置
            openAppSettings();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = ScreenUtil.getScreenWidth();
        int margin = ScreenUtil.dp2px(60.0F);
        // super.onStart first sets MATCH_PARENT width, and this call overrides it. With centre
        // gravity, the 60dp is split as 30dp on each side.
        getDialog().getWindow().setLayout(width - margin,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

/*
 * Shows a bottom sheet with five targets: a WeChat chat, WeChat Moments, a QQ chat, Qzone and
 * saving an image. Each static factory registers the WeChat and QQ helpers, stores the host
 * activity and the content, and then shows the dialog. A tap dismisses the dialog and asks for
 * storage permission. Once permission is granted, exeShare either shares the given ShareBuilder or
 * first captures the given view to a PNG file. It then hands the result to ShareUtils.share,
 * except for saving, which only announces the file to the media scanner.
 */
package com.norbeno.nglreand.wxapi.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.basic.permission.PermissionDialog;
import app.base.BasePresenter;
import app.base.dialog.BottomDialog;
import app.base.core.util.BitmapUtil;
import app.util.ImagePathUtil;
import app.util.ToastUtil;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;
import com.norbeno.nglreand.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.io.File;

public class InviteDialog extends BottomDialog implements View.OnClickListener {


    /**
     * Host activity. Permission requests, strings, broadcasts and share calls use it rather than
     * the dialog, because they can run after the dialog is dismissed.
     */
    private Activity mActivity;
    /**
     * View captured as an image when no builder is given; each factory sets only one of mShareView
     * and mShareBuilder.
     */
    private View mShareView;
    /**
     * Share content. When it is null, exeShare builds it from a capture of mShareView and stores
     * it here.
     */
    private ShareBuilder mShareBuilder;

    /**
     * WeChat and QQ are registered before the dialog opens, because the share helpers need a
     * registered API and Tencent instance. The fields are set before show() so that initView and
     * the click handlers find them.
     */
    public static InviteDialog showDialog(Activity activity, View shareView, FragmentManager fragmentManager) {
        WxShareHelper.getInstance().regToWx(activity, "YOUR_WECHAT_APP_ID");
        QqShareHelper.getInstance().initQq(activity, "YOUR_QQ_APP_ID");
        InviteDialog dialog = new InviteDialog();
        dialog.mActivity = activity;
        dialog.mShareView = shareView;
        dialog.show(fragmentManager, null);
        return dialog;
    }

    /**
     * Same as the view overload, but shares the given builder; its showSaveImage flag decides
     * whether the save item appears.
     */
    public static InviteDialog showDialog(Activity activity, ShareBuilder shareBuilder, FragmentManager fragmentManager) {
        WxShareHelper.getInstance().regToWx(activity, "YOUR_WECHAT_APP_ID");
        QqShareHelper.getInstance().initQq(activity, "YOUR_QQ_APP_ID");
        InviteDialog dialog = new InviteDialog();
        dialog.mActivity = activity;
        dialog.mShareBuilder = shareBuilder;
        dialog.show(fragmentManager, null);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_invite_dialog;
    }

    @Override
    protected void initView(View contentView) {
        contentView.findViewById(R.id.lay_invite_wx).setOnClickListener(this);
        contentView.findViewById(R.id.lay_invite_wx_circle).setOnClickListener(this);
        contentView.findViewById(R.id.lay_invite_qq).setOnClickListener(this);
        contentView.findViewById(R.id.lay_invite_qq_zone).setOnClickListener(this);
        contentView.findViewById(R.id.lay_invite_save_photo).setOnClickListener(this);

        // Five items by default. The save item is hidden only for a builder whose showSaveImage is
        // false, so a dialog built from a view always offers saving.
        int columns = 5;
        if (mShareBuilder != null && !mShareBuilder.showSaveImage) {
            contentView.findViewById(R.id.lay_invite_save_photo).setVisibility(View.GONE);
            columns = 4;
        }
        int itemWidth;
        // Five items each take the screen width divided by 4.5, and four items a quarter of it: on
        // a 1080 px screen that is 1080 / 4.5 = 240 px versus 1080 / 4 = 270 px.
        if (columns > 4) {
            itemWidth = (int) (ScreenUtil.getScreenWidth() / 4.5);
        } else {
            itemWidth = ScreenUtil.getScreenWidth() / 4;
        }
        contentView.findViewById(R.id.lay_invite_wx).getLayoutParams().width = itemWidth;
        contentView.findViewById(R.id.lay_invite_wx_circle).getLayoutParams().width = itemWidth;
        contentView.findViewById(R.id.lay_invite_qq).getLayoutParams().width = itemWidth;
        contentView.findViewById(R.id.lay_invite_qq_zone).getLayoutParams().width = itemWidth;
        // The save item gets the width even when hidden; GONE keeps it out of the layout anyway.
        contentView.findViewById(R.id.lay_invite_save_photo).getLayoutParams().width = itemWidth;
    }

    @Override
    public BasePresenter installPresenter() {
        // This dialog uses no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each item starts the permission check for its share type. The dialog is dismissed right
        // after, so anything that waits for a permission answer runs once the dialog is gone.
        switch (v.getId()) {
            case R.id.lay_invite_wx:
                checkFilePermission(ShareType.WX);
                break;
            case R.id.lay_invite_wx_circle:
                checkFilePermission(ShareType.WX_ZONE);
                break;
            case R.id.lay_invite_qq:
                checkFilePermission(ShareType.QQ);
                break;
            case R.id.lay_invite_qq_zone:
                checkFilePermission(ShareType.QQ_ZONE);
                break;
            case R.id.lay_invite_save_photo:
                checkFilePermission(ShareType.SAVE_IMG);
                break;
        }
        dismiss();
    }

    private void checkFilePermission(final ShareType shareType) {
        // A finishing or destroyed host cannot show prompts or start shares, so the tap does
        // nothing.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Storage access is needed to write the captured image; if it is already granted, the
        // share runs at once.
        if (AndPermission.hasPermissions(mActivity, Permission.Group.STORAGE)) {
            exeShare(shareType);
        } else {
            PermissionRequest request = AndPermission.with(mActivity)
                    .runtime()
                    .permission(Permission.Group.STORAGE);
            // The share runs only after the user grants the storage group.
            request.onGranted(strings -> exeShare(shareType));
            // On denial, a dialog explains how to grant storage permission instead of sharing. The
            // answer can come after this dialog is dismissed, so the manager is taken while it is
            // still attached, and the text from the activity.
            final FragmentManager fragmentManager = getFragmentManager();
            request.onDenied(strings -> PermissionDialog.showDialog(fragmentManager, mActivity.getString(R.string.str_open_permission_store)));
            request.start();
        }
    }

    /**
     * Shares mShareBuilder as it is. Without one, it renders mShareView to a timestamped PNG in
     * the image directory, then either announces that file or wraps it in an image-only builder.
     */
    private void exeShare(ShareType type) {
        if (null == mShareBuilder) {
            // Without a view there is nothing to capture.
            if (null == mShareView) return;
            // RGB_565 uses two bytes per pixel instead of four for ARGB_8888 and drops alpha.
            Bitmap bitmap = BitmapUtil.captureView(mShareView, 0, Bitmap.Config.RGB_565, true);
            String localImgPath = ImagePathUtil.getImageDir() + "/" + System.currentTimeMillis() + ".png";
            BitmapUtil.saveBitmap(bitmap, localImgPath, 40);
            if (TextUtils.isEmpty(localImgPath)) return;
            if (type == ShareType.SAVE_IMG) {
                File file = new File(localImgPath);
                // The media-scanner broadcast makes the saved file appear in the gallery; the
                // toast then reports success, and no share follows.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                mActivity.sendBroadcast(intent);
                ToastUtil.show("保存成功");
                return;
            }
            // Image-only builder with the app logo as fallback thumbnail and the capture as its
            // local image; it is stored in the field.
            mShareBuilder = new ShareBuilder(mActivity, "", "", "", "", R.mipmap.ic_logo, true, localImgPath, false, true);
        }
        ShareUtils.share(mShareBuilder, type);
    }

}

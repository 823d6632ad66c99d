/*
 * Routes a ShareBuilder to the WeChat or QQ helper by share type. It first checks that the
 * matching client is installed, except for the emoji share. Each type picks an image-only or a
 * link share from isOnlyShareImg. A missing QQ shows its toast inside its branch, while a missing
 * WeChat falls through to the toast at the end. SAVE_IMG and any other type do nothing.
 */
package com.norbeno.nglreand.wxapi.share;

import com.norbeno.frameworklib.login.IsInstallThird;
import android.text.TextUtils;

import app.util.ToastUtil;

import com.norbeno.nglreand.R;

public class ShareUtils {

    /**
     * Every branch returns after its work. Only the two WeChat branches can leave the if-chain,
     * when WeChat is missing, and reach the final toast.
     */
    public static void share(ShareBuilder shareInfo, ShareType type) {
        if (type == ShareType.WX) {
            if (IsInstallThird.isWeixinAvilible(shareInfo.mActivity)) {
                if (shareInfo.isOnlyShareImg) {
                    // Scene 0 sends to a WeChat chat and 1 to Moments, the SDK's session and
                    // timeline values. An image-only builder shares its local file, otherwise a
                    // link card.
                    WxShareHelper.getInstance().shareImg(shareInfo.mActivity, shareInfo.mLocalImgPah, shareInfo.mImageUrl, shareInfo.defaultShareImgId, 0);
                } else {
                    WxShareHelper.getInstance().shareWXUrl(shareInfo.mActivity, shareInfo.mTitle, shareInfo.mContent, shareInfo.mUrl, 0, shareInfo.mImageUrl, shareInfo.defaultShareImgId);
                }
                return;
            }
        } else if (type == ShareType.WX_ZONE) {
            if (IsInstallThird.isWeixinAvilible(shareInfo.mActivity)) {
                if (shareInfo.isOnlyShareImg) {
                    WxShareHelper.getInstance().shareImg(shareInfo.mActivity, shareInfo.mLocalImgPah, shareInfo.mImageUrl, shareInfo.defaultShareImgId, 1);

                } else {
                    WxShareHelper.getInstance().shareWXUrl(shareInfo.mActivity, shareInfo.mTitle, shareInfo.mContent, shareInfo.mUrl, 1, shareInfo.mImageUrl, shareInfo.defaultShareImgId);
                }
                return;
            }
        } else if (type == ShareType.WX_EMOJI) {
            // The emoji share skips the install check and always sends the local file.
            WxShareHelper.getInstance().shareEmojiImg(shareInfo.mLocalImgPah);
            return;
        } else if (type == ShareType.QQ) {
            if (IsInstallThird.isQQClientAvailable(shareInfo.mActivity)) {
                // The app name labels the QQ share.
                String appName = shareInfo.mActivity.getString(R.string.app_name);
                if (!shareInfo.isOnlyShareImg) {
                    QqShareHelper.getInstance().shareQQ(shareInfo.mActivity, shareInfo.mTitle, shareInfo.mContent, shareInfo.mUrl, shareInfo.mImageUrl, appName, null);
                } else {
                    // false sends to a QQ chat; the QQ_ZONE branch passes true for Qzone.
                    QqShareHelper.getInstance().shareImgToQQ(shareInfo.mActivity, false, shareInfo.mLocalImgPah, appName, null);
                }
            } else {
                // A missing QQ gets its own toast and return, so the final toast only ever
                // concerns WeChat.
                ToastUtil.show("未安装QQ");
            }
            return;
        } else if (type == ShareType.QQ_ZONE) {
            if (IsInstallThird.isQQClientAvailable(shareInfo.mActivity)) {
                String appName = shareInfo.mActivity.getString(R.string.app_name);
                if (!shareInfo.isOnlyShareImg) {
                    if (!TextUtils.isEmpty(shareInfo.mImageUrl)) {
                        QqShareHelper.getInstance().shareToQZone(shareInfo.mActivity, shareInfo.mTitle, shareInfo.mContent, shareInfo.mUrl, shareInfo.mImageUrl, null);
                    } else {
                        QqShareHelper.getInstance().shareToQZone(shareInfo.mActivity, shareInfo.mTitle, shareInfo.mContent, shareInfo.mUrl, shareInfo.mImageUrl, null);
                    }
                } else {
                    QqShareHelper.getInstance().shareImgToQQ(shareInfo.mActivity, true, shareInfo.mLocalImgPah, appName, null);
                }
            } else {
                ToastUtil.show("未安装QQ");
            }
            return;
        } else {
            // SAVE_IMG and any other type do nothing here.
            return;
        }
        // Reached only by WX or WX_ZONE when WeChat is not installed.
        ToastUtil.show("未安装微信");
    }
}

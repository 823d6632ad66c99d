/*
 * Routes a share request to the WeChat or QQ helper by share type, and uses the builder's
 * isOnlyShareImg flag to choose between an image-only share and a link share. For WeChat chat and
 * Moments, and for QQ friend and QQ Zone, the matching client is checked first. When that client
 * is missing, nothing is sent and a notice toast is shown once at the end. The emoji share skips
 * that check and passes only the local image path to the WeChat helper.
 */
package com.norbeno.frameworklib.login.share;

import android.text.TextUtils;

import app.resource.ResourceIds;
import app.util.ToastUtil;

import com.norbeno.frameworklib.login.IsInstallThird;
import com.norbeno.nglreand.wxapi.share.QqShareHelper;
import com.norbeno.nglreand.wxapi.share.ShareBuilder;
import com.norbeno.nglreand.wxapi.share.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareUtils {

    /**
     * Reads the builder's fields directly and does nothing for a share type outside the five
     * handled ones. Nothing is returned, so callers learn of a missing client only through the
     * toast.
     */
    public static void share(ShareBuilder builder, ShareType shareType) {
        // Stays empty unless a required client is missing, so no toast follows a successful
        // hand-off.
        String toastStr = "";
        if (shareType == ShareType.WX) {
            //分享到微信聊天
            if (IsInstallThird.isWeixinAvilible(builder.mActivity)) {
                // The chat and Moments branches differ only in the scene constant: WXSceneSession
                // here, WXSceneTimeline below.
                if (builder.isOnlyShareImg) {
                    WxShareHelper.getInstance()
                            .shareImg(builder.mActivity,
                                    builder.mLocalImgPah, builder.mImageUrl, builder.defaultShareImgId,
                                    SendMessageToWX.Req.WXSceneSession);

                } else {
                    WxShareHelper.getInstance()
                            .shareWXUrl(builder.mActivity, builder.mTitle, builder.mContent, builder.mUrl,
                                    SendMessageToWX.Req.WXSceneSession, builder.mImageUrl, builder.defaultShareImgId);
                }
            } else {
                toastStr = "未安装微信";
            }
        } else if (shareType == ShareType.WX_ZONE) {
            //分享到微信朋友圈
            if (IsInstallThird.isWeixinAvilible(builder.mActivity)) {
                if (builder.isOnlyShareImg) {
                    WxShareHelper.getInstance()
                            .shareImg(builder.mActivity,
                                    builder.mLocalImgPah, builder.mImageUrl, builder.defaultShareImgId,
                                    SendMessageToWX.Req.WXSceneTimeline);
                } else {
                    WxShareHelper.getInstance()
                            .shareWXUrl(builder.mActivity, builder.mTitle, builder.mContent,
                                    builder.mUrl,
                                    SendMessageToWX.Req.WXSceneTimeline, builder.mImageUrl, builder.defaultShareImgId);
                }
            } else {
                toastStr = "未安装微信";
            }
        } else if (shareType == ShareType.WX_EMOJI) {
            // No install check here, and shareEmojiImg sends to the chat scene, so this type
            // cannot reach Moments.
            WxShareHelper.getInstance().shareEmojiImg(builder.mLocalImgPah);
        } else if (shareType == ShareType.QQ) { //分享到QQ好友
            if (IsInstallThird.isQQClientAvailable(builder.mActivity)) {
                // The app's display name from resources is passed to both QQ calls, link and
                // image.
                String appName = builder.mActivity.getString(ResourceIds.app_name);
                if (!builder.isOnlyShareImg) {
                    QqShareHelper.getInstance()
                            .shareQQ(builder.mActivity, builder.mTitle, builder.mContent, builder.mUrl,
                                    builder.mImageUrl, appName, null);
                } else {
                    QqShareHelper.getInstance()
                            .shareImgToQQ(builder.mActivity, false, builder.mLocalImgPah, appName, null);
                }
            } else {
                toastStr = "未安装QQ";
            }
        } else if (shareType == ShareType.QQ_ZONE) {
            //分享到QQ空间
            if (IsInstallThird.isQQClientAvailable(builder.mActivity)) {
                String appName = builder.mActivity.getString(ResourceIds.app_name);
                if (!builder.isOnlyShareImg) {
                    QqShareHelper.getInstance()
                            .shareToQZone(builder.mActivity, builder.mTitle, builder.mContent, builder.mUrl,
                                    builder.mImageUrl, null);
                } else {
                    // Same image call as the QQ friend branch, with the boolean argument true
                    // instead of false.
                    QqShareHelper.getInstance()
                            .shareImgToQQ(builder.mActivity, true, builder.mLocalImgPah, appName, null);
                }
            } else {
                toastStr = "未安装QQ";
            }
        }
        // Shown once, after the branch, and only when a client check failed.
        if (!TextUtils.isEmpty(toastStr)) {
            ToastUtil.show(toastStr);
        }
    }
}

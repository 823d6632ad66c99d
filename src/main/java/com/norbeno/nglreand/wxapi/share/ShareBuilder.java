/*
 * Holds what to share and how the invite dialog should look. The constructor fills public fields
 * that ShareUtils and InviteDialog read, and two setters that return this allow the display flags
 * to be chained.
 */
package com.norbeno.nglreand.wxapi.share;

import android.app.Activity;

public class ShareBuilder {
    /**
     * Context for share SDK calls and string lookups.
     */
    public Activity mActivity;
    public String mUrl;
    public String mTitle;
    public String mContent;
    public String mImageUrl;
    /**
     * Drawable used as the WeChat thumbnail or image when mImageUrl is empty.
     */
    public int defaultShareImgId;
    public boolean isOnlyShareImg;      //分享图片
    public String mLocalImgPah;          //本地图片路径
    public boolean isHideLinkAction;    //是否隐藏链接
    public boolean isFromChatShare;    //是否是聊天分享页面进去的
    /**
     * Defaults to false, so InviteDialog hides its save item unless a builder sets it.
     */
    public boolean showSaveImage = false;
    public boolean showWechatExpression = false;

    /**
     * Parameters run title, content, url, imageUrl, while the fields are declared url first; pass
     * arguments in this parameter order.
     */
    public ShareBuilder(Activity activity, String title, String content, String url, String imageUrl, int defaultShareImgId, boolean isOnlyShareImg, String mLocalImgPah, boolean isHideLinkAction, boolean isFromChatShare) {
        this.mActivity = activity;
        this.mUrl = url;
        this.mTitle = title;
        this.mContent = content;
        this.mImageUrl = imageUrl;
        this.defaultShareImgId = defaultShareImgId;
        this.isOnlyShareImg = isOnlyShareImg;
        this.mLocalImgPah = mLocalImgPah;
        this.isHideLinkAction = isHideLinkAction;
        this.isFromChatShare = isFromChatShare;
    }

    public ShareBuilder setShowSaveImage(boolean showSaveImage) {
        this.showSaveImage = showSaveImage;
        return this;
    }

    public ShareBuilder setShowWechatExpression(boolean showWechatExpression) {
        this.showWechatExpression = showWechatExpression;
        return this;
    }
}

/*
 * Wraps the QQ SDK in a lazily created single instance. initQq must run before any share, because
 * every share goes through mTencent. Each share stores its listener in mCallBack, and
 * onActivityResult later passes the returned data to that listener. The hosting activity must
 * therefore forward its results here, and only the most recent request's listener is reached.
 */
package com.norbeno.nglreand.wxapi.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShareHelper {
    /**
     * Listener of the latest share request; each share call overwrites it.
     */
    private IUiListener mCallBack;
    /**
     * Created by initQq; every share call uses it.
     */
    private Tencent mTencent;
    private static QqShareHelper instance;


    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static QqShareHelper getInstance() {
        if (instance == null) {
            instance = new QqShareHelper();
        }
        return instance;
    }

    /**
     * Each call replaces the Tencent instance; InviteDialog calls it every time it opens.
     */
    public void initQq(Context context,String appId) {
        mTencent = Tencent.createInstance(appId, context);
    }

    public void onActivityResult(int reqCode, int resCode, Intent data) {
        // Hands the returned data to the SDK together with the stored listener.
        Tencent.onActivityResultData(reqCode, resCode, data, mCallBack);
        // result of a share request returned by the QQ client
        if(reqCode == 10100) {
            if(resCode == 10103 ||
                    resCode == 10104 || resCode == 11103) {
                Tencent.handleResultData(data, mCallBack);
            }
        }
    }

    /**
     * QQ 分享图片
     * @param isQzoneShare 是否是QQ空间
     */
    public void shareImgToQQ(Activity activity, boolean isQzoneShare, String localImgPath, String appName, IUiListener callBack) {
        // A null listener is replaced by one that ignores every outcome, so the SDK always gets
        // one here; shareQQ and shareToQZone pass theirs through unchanged.
        if(callBack == null) {
            callBack = new IUiListener(){
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            };
        }
        mCallBack = callBack;
        Bundle params = new Bundle();
        // Qzone receives the local path inside a list under imageUrl, with a fixed summary text,
        // through publishToQzone. A QQ chat receives it as imageLocalUrl plus the app name.
        if(isQzoneShare) {
            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(localImgPath);
            params.putInt("req_type", 3);
            params.putString("summary","说说正文");
            params.putStringArrayList("imageUrl", imgUrlList);
            mTencent.publishToQzone(activity, params, mCallBack);
        }else {
            params.putString("imageLocalUrl", localImgPath);
            params.putString("appName", appName);
            params.putInt("req_type", 5);
            mTencent.shareToQQ(activity, params, mCallBack);
        }
    }

    /**
     * QQ 分享
     */
    public void shareQQ(Activity activity, String title, String content, String linkUrl, String imgUrl,String appName,IUiListener callBack) {
        // Link card: title, summary, target URL, image URL and app name go to a QQ chat.
        mCallBack = callBack;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", linkUrl);
        params.putString("imageUrl", imgUrl);
        params.putString("appName", appName);
        mTencent.shareToQQ(activity, params, mCallBack);
    }
    /**
     * Same link fields for Qzone, but the image URL is wrapped in a one-element list, which holds
     * null when imageUrl is null.
     */
    public void shareToQZone(Activity activity, String title, String summary, String targetUrl, String imageUrl, IUiListener callBack) {
        mCallBack = callBack;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(imageUrl);
        params.putStringArrayList("imageUrl", imgList);
        mTencent.shareToQzone(activity, params, mCallBack);
    }
}

/*
 * Bridge between page JavaScript and the app; each @JavascriptInterface method is callable from
 * the page. TbsWebView registers it as "AppInterface". Calls that change the UI (title, toolbar
 * status, back press) are packed into Messages with codes 1001 to 1003. A Handler on the thread
 * that built the bridge runs them and forwards them to the listener. The other calls act directly:
 * finish the activity, open the browser, start an activity by class name, share, or show a toast.
 * Several of them cast the context to Activity, so the bridge expects to be built with an
 * Activity.
 */
package com.norbeno.frameworklib.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import app.util.ToastUtil;
import app.version.VersionInfo;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.wxapi.share.ShareBuilder;
import com.norbeno.nglreand.wxapi.share.ShareType;
import com.norbeno.nglreand.wxapi.share.ShareUtils;

public class JsBridge extends JsBridgeBase {


    private Context context;


    private TbsWebView.WebBridgeListener listener;

    private TbsWebView webView;



    public JsBridge(Context context,TbsWebView webView) {
        this.context = context;
        this.webView = webView;
        // The listener is set only when the context implements WebBridgeListener; otherwise title
        // and toolbar messages are received but ignored.
        if (context instanceof TbsWebView.WebBridgeListener) {
            listener = (TbsWebView.WebBridgeListener) context;
        }
    }

    /**
     * 关闭当前活动
     */
    @JavascriptInterface
    public void close() {
        ((Activity) context).finish();
    }


    /**
     * 获取APP版本号
     *
     * @return
     */
    @JavascriptInterface
    public String getAppVersion() {
        // Concatenating with the empty string turns whatever versionName holds into a String for
        // the page.
        return "" + VersionInfo.versionName;
    }
    /**
     * 获取用户ID
     *
     * @return
     */
    @JavascriptInterface
    public String getUserId() {
       return UserManager.getInstance().getLoginName();
    }

    /**
     * 获取用户Token
     *
     * @return
     */
    @JavascriptInterface
    public String getToken() {
        return "";
    }

    /**
     * 用默认浏览器 打开指定网址
     *
     * @param url
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 启动指定活动
     *
     * @param clazz Activity 类名
     */
    @JavascriptInterface
    public void startActivity(String clazz) {

        Class<?> cls = null;
        try {
            // The page must pass a fully qualified class name; an unknown name is logged and the
            // call returns without starting anything.
            cls = Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(context, cls);

        context.startActivity(intent);

    }

    /**
     * 分享内容
     * @param title
     * @param content
     * @param targetUrl
     * @param imagePath
     * @param platform
     * @param callback
     */
    @JavascriptInterface
    public void share(String title, String content, String targetUrl, String imagePath, String platform, String callback) {
        // platform must exactly match a ShareType constant name, otherwise valueOf throws
        // IllegalArgumentException back into the bridge call.
        ShareUtils.share(new ShareBuilder((Activity) context, title, content, targetUrl, imagePath, 0, false, null, false, false),
                ShareType.valueOf(platform));
    }


    /**
     * 显示一个普通的toast
     *
     * @param message
     */
    @JavascriptInterface
    public void showToast(String message) {
        ToastUtil.show(message);
    }



    /**
     * 设置标题
     *
     * @param title
     */
    @JavascriptInterface
    public void setTitle(String title) {

        // The title is not handed to the listener here; it is posted so that the handler's thread
        // delivers it.
        if (handler != null) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            msg.setData(bundle);
            // 1001 must match the title case in handleMessage below.
            msg.what = 1001;
            handler.sendMessage(msg);
        }

    }

    /**
     * 设置工具栏显示状态
     *
     * @param status
     */
    @JavascriptInterface
    public void setToolbarVisibility(int status) {

        if (handler != null) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("status", status);
            msg.setData(bundle);
            // 1002 must match the toolbar case, which reads the int back under the key "status".
            msg.what = 1002;
            handler.sendMessage(msg);
        }
    }


    /**
     * 自定义返回按钮
     */
    @JavascriptInterface
    public void setGoBackType(int type, String url) {

        if (webView != null) {
            // Delegates to the web view, which decides how its back navigation behaves.
            webView.setGoBackType(type, url);
        }

    }

    /**
     * 模拟物理返回键
     */
    @JavascriptInterface
    public void goBack() {
        if (handler != null) {
            Message msg = Message.obtain();
            // 1003 carries no data; the handler calls onBackPressed on the Activity.
            msg.what = 1003;
            handler.sendMessage(msg);
        }
    }


    /**
     * Created during construction, so it uses the looper of whichever thread built TbsWebView. The
     * message codes here must stay in step with the three senders above.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Codes other than the three below are ignored and only passed on to super.
            switch (msg.what) {
                case 1001: {
                    if (listener != null) {
                        String title = msg.getData().getString("title");
                        listener.onTitleChanged(title);
                    }
                }
                break;
                case 1002: {
                    if (listener != null) {
                        int status = msg.getData().getInt("status");
                        listener.onStatusChanged(status);
                    }
                }
                break;
                case 1003:
                    ((Activity) context).onBackPressed();
                    break;
            }

            super.handleMessage(msg);
        }
    };
}

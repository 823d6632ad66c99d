/*
 * A WebView that configures itself on construction: JavaScript, DOM storage, app cache, file
 * access and hidden zoom controls. It also installs its own client objects and a JsBridge
 * registered for page scripts as "AppInterface". Page started, finished and error events from the
 * WebViewClient are forwarded to optional listeners that callers set through setters. Events that
 * arrive before a listener is set are not replayed. Links starting with file: load inside the
 * view, and every other link is handed to the external browser through the bridge.
 */
package com.norbeno.frameworklib.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.norbeno.frameworklib.widget.popup.BaseDialog;

import java.lang.reflect.Field;

public class TbsWebView extends WebView {

    private Context context;

    private JsBridge jsBridge;


    private BaseDialog loadingDialog;


    /**
     * Holds the requested state; the override below only records it and does not pass it to
     * WebView.
     */
    private boolean verticalScrollEnabled = false;

    /*页面加载回调*/
    private OnPageFinishedListener pageFinishedListener = null;
    private OnPageStartedListener pageStartedListener = null;
    private OnLoadPageListener loadPageListener = null;

    /*错误回调*/
    private OnReceivedErrorListener errorListener = null;

    /* 设置垂直滚动条 */
    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollbarEnabled) {
        // Because super is not called, this changes the field only, and initSettings reapplies the
        // same stored value.
        this.verticalScrollEnabled = verticalScrollbarEnabled;
    }

    public void setRequestMoveEvent(boolean b) {
    }

    /*定义返回键的响应方式*/
    public void setGoBackType(int type, String url) {

    }

    /**
     * Field initializers run before the constructor body, so this client and chromeClient already
     * exist when initSettings installs them.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
            // When both are set, the page-finished listener is called before the load listener.
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished(view);
            }

            if (loadPageListener != null) {
                loadPageListener.onLoadFinished(view, url);
            }

            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Every page start resets the view's background to transparent.
            webView.setBackgroundColor(Color.TRANSPARENT);

            if (pageStartedListener != null) {
                pageStartedListener.onPageStarted(webView);
            }

            if (loadPageListener != null) {
                loadPageListener.onLoadStarted(webView, url);
            }

            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (errorListener != null) {
                errorListener.onError(view, errorCode, description);
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d("WebViewClient", "shouldOverrideUrlLoading");
            // Only the app's own pages open here, where the bridge is; other links go to the browser.
            if (url.startsWith("file:")) {
                loadUrl(url);
            } else {
                jsBridge.openBrowser(url);
            }
            return true;
        }
    };


    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            // Returning false lets WebView apply its default handling of alert and confirm.
            return false;
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return false;
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };


    public TbsWebView(Context context) {
        super(context);
        // The context is stored before initSettings because the JsBridge is built from it.
        this.context = context;

        initSettings();
    }

    public TbsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    /**
     * 初始化webview配置信息
     */
    private void initSettings() {
        WebSettings settings = getSettings();

        // With no settings object the view is left without clients or a bridge.
        if (settings == null) {
            return;
        }

        settings.setLayoutAlgorithm(
                android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setJavaScriptEnabled(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);


        settings.setJavaScriptEnabled(true);  //打开javascript

        settings.setDefaultTextEncodingName("utf-8");

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);


        settings.setDomStorageEnabled(true);  //开启domstorage缓存

        // 8 * 1024 * 1024 is an 8 MiB app cache limit.
        settings.setAppCacheMaxSize(8 * 1024 * 1024); //缓存最多可以有多少MB

        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());  //缓存文件的路径

        settings.setAppCacheEnabled(true);

        settings.setAllowFileAccess(true);

        settings.setSavePassword(false);   //不保存H5界面的用户名和密码
        settings.setSaveFormData(false);  //设置当前加载的html页面不保存用户输入的数据
        settings.setBuiltInZoomControls(false);  //关闭内置缩放装置


        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        setLongClickable(false);

        // Goes through the override above, so only the field is updated.
        setVerticalScrollBarEnabled(verticalScrollEnabled);

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        initZoomControls();

        setWebViewClient(webViewClient);

        setWebChromeClient(chromeClient);


        // If the context implements WebBridgeListener, it receives the title and toolbar changes
        // that pages send.
        jsBridge = new JsBridge(context, this);

        //加入 JS 调用接口
        addJavascriptInterface(jsBridge, "AppInterface");


    }

    @SuppressLint("NewApi")
    public void initZoomControls() {
        // VERSION.SDK is the API level as a string. Level 11 and above hide zoom buttons through
        // settings. Older levels swap a controller with hidden controls into WebView's private
        // mZoomButtonsController field by reflection, and failures there are only logged.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setDisplayZoomControls(false);
        } else {
            try {
                Field zoomControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
                zoomControllerField.setAccessible(true);
                ZoomButtonsController zoomController = new ZoomButtonsController(this);
                zoomController.getZoomControls().setVisibility(View.GONE);
                try {
                    zoomControllerField.set(this, zoomController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Implemented by the hosting context to receive what pages send through JsBridge.setTitle and
     * setToolbarVisibility.
     */
    public interface WebBridgeListener {

        void onStatusChanged(int status);

        void onTitleChanged(String title);
    }


    public BaseDialog getLoadingDialog() {
        // The dialog is only stored here; this class does not show or hide it.
        return loadingDialog;
    }

    public void setLoadingDialog(BaseDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }


    public void setOnLoadPageListener(OnLoadPageListener loadPageListener) {
        this.loadPageListener = loadPageListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void setOnPageStartedListener(OnPageStartedListener pageStartedListener) {
        this.pageStartedListener = pageStartedListener;
    }


    public void setOnReceivedErrorListener(OnReceivedErrorListener errorListener) {
        this.errorListener = errorListener;
    }


    public interface OnPageFinishedListener {
        public void onPageFinished(WebView view);
    }


    public interface OnPageStartedListener {
        public void onPageStarted(WebView view);
    }


    /**
     * Unlike the two single-purpose listeners, this one also receives the URL.
     */
    public interface OnLoadPageListener {
        public void onLoadFinished(WebView view, String url);

        public void onLoadStarted(WebView view, String url);
    }


    public interface OnReceivedErrorListener {
        public void onError(WebView view, int errorCode, String description);
    }

}

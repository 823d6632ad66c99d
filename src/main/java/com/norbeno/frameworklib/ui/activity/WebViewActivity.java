/*
 * Screen that shows a web page and a title passed in as Intent extras: start() packs the URL and
 * title, and initView() reads them back, sets the header title and loads the page. The two
 * listener callbacks later hide or show the header and replace its title. A missing extra leaves
 * the header text or the web view untouched.
 */
package com.norbeno.frameworklib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.base.BaseActivity;
import app.base.BasePresenter;

import com.norbeno.frameworklib.widget.head.NormalHeadView;
import com.norbeno.frameworklib.widget.webview.TbsWebView;

/**
 * webview页面
 */
public class WebViewActivity extends BaseActivity implements TbsWebView.WebBridgeListener {
    private String url;
    private String title;
    private TbsWebView webView;
    private NormalHeadView headView;

    /**
     * Launches this screen. The "key_url" and "key_title" keys must match the ones initView()
     * reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_web_view;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_url");
            title = getIntent().getStringExtra("key_title");
        }
        // The views are looked up after the extras are read, so both fields are ready when the
        // header title and the page are set.
        headView = findViewById(IdRes.tv_web_title);
        webView = findViewById(IdRes.web_view);

        if (title != null) {
            headView.updateTitle(this, title);
        }

        if (this.url != null) webView.loadUrl(this.url);
    }

    @Override
    public void onStatusChanged(int status) {
        // Status 0 hides the header; any other value shows it.
        headView.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTitleChanged(String title) {
        headView.updateTitle(this, title);
    }

    @Override
    public BasePresenter installPresenter() {
        // Supplies no presenter object.
        return null;
    }
}

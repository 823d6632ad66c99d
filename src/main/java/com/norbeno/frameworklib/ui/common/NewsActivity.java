/*
 * Shows a single news item built from Intent extras. onCreate binds the image, title and content
 * views, decides whether the back button appears, and hands the "url", "title" and "content"
 * extras to showNews. The back button finishes the screen through onClick.
 */
package com.norbeno.frameworklib.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.basic.BasicActivity;
import app.util.ClickUtils;

import com.norbeno.frameworklib.utils.glide.GlideImages;

public class NewsActivity extends BasicActivity implements View.OnClickListener {
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_news);
        imageView = findViewById(IdRes.iv_news_img);
        titleView = findViewById(IdRes.tv_news_title);
        contentView = findViewById(IdRes.tv_news_content);
        // A missing "canBack" extra counts as true, so the back button is wired unless a caller
        // passes false. In that case it is hidden and gets no listener.
        if (getIntent().getBooleanExtra("canBack", true)) {
            findViewById(IdRes.iv_back).setOnClickListener(this);
        } else {
            findViewById(IdRes.iv_back).setVisibility(View.GONE);
        }

        showNews(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"), getIntent().getStringExtra("content"));
    }

    /**
     * Each part is set only when non-empty, so a null or "" extra keeps whatever the layout shows.
     * url is the image address, loaded center-cropped through GlideImages.
     */
    private void showNews(String url, String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(url)) {
            GlideImages.loadImage(this, imageView, url);
        }
    }


    @Override
    public void onClick(View v) {
        // Taps flagged by ClickUtils.isFastClick() are dropped before the id check.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == IdRes.iv_back) {
            finish();
        }
    }
}

/*
 * Stand-in for youth Banner 1.x (com.youth.banner, not served; 2.x has another API): the banner
 * view, with the members the app calls. The app hands it a loader and a tap listener and starts
 * and stops its autoplay, but never hands it images (there is no setImages call), so it shows an
 * empty frame; the loader and listener are kept for the images it would show.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

public class Banner extends FrameLayout {

    private OnBannerListener listener;
    private ImageLoader imageLoader;
    private boolean autoPlay;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Only sets a flag, so nothing pages. Banner 1.x starts its paging timer here.
     */
    public void startAutoPlay() {
        autoPlay = true;
    }

    public void stopAutoPlay() {
        autoPlay = false;
    }
}

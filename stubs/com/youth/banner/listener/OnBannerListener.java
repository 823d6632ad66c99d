/*
 * Stand-in for youth Banner 1.x's OnBannerListener (com.youth.banner, not served): the banner's
 * tap listener. The app's banner has no images to tap, and the app implements no callback, so the
 * interface holds none.
 */
package com.youth.banner.listener;

/**
 * Declares no method; Banner's own declares OnBannerClick(int position).
 */
public interface OnBannerListener {
}

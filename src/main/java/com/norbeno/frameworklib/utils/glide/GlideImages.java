/*
 * Static image-loading helpers that all go through GlideApps.with(), which hands back
 * GlideRequests. Each chain therefore stays typed as GlideRequestBuilder and can call centerCrop,
 * placeholder and sizeMultiplier before into(). Most helpers take a Context and return early when
 * it is null. The two blur helpers combine a blur and a color tint into one transformation.
 */
package com.norbeno.frameworklib.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.core.AppHolder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class GlideImages {

    public static void loadImage(Context context, ImageView view, String url) {
        if (context == null) {
            return;
        }
        // Fills the view from a URL, scaling the image to cover the view and cropping the
        // overflow.
        GlideApps.with(context).load(url).centerCrop().into(view);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, ImageView view, float sizeMultiplier, int resId) {
        if (context == null) {
            return;
        }
        // loadResourceId loads a drawable resource id. sizeMultiplier scales the decoded size, so
        // 0.5 with a 120x120 view decodes at about 60x60 before the circle crop.
        GlideApps.with(context).loadResourceId(resId).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).sizeMultiplier(sizeMultiplier).into(view);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderId) {
        // The Context comes from the view itself, so callers need no separate Context. A null view
        // stops here.
        if (view == null || view.getContext() == null) return;
        // The placeholder shows while the image loads, and the result is also cut into a circle.
        GlideApps.with(view.getContext()).load(url).placeholder(placeholderId).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }


    /**
     * 在后台线程加载经过模糊处理的资源图片，结果不做使用
     */
    public static void blurResource(Context context, int resId, int filterColor) {
        // Work runs on the scheduler set by subscribeOn and results are observed on the one set by
        // observeOn; every callback is empty, so errors are dropped.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                // BlurTransformation(25, 8) blurs with radius 25 after downsampling by 8. The
                // color filter then tints the blurred bitmap with filterColor.
                MultiTransformation multi = new MultiTransformation<>(new BlurTransformation(25, 8), new ColorFilterTransformation(
                        filterColor));
                // Uses the application context from AppHolder, so the request is not tied to an
                // activity's lifecycle.
                GlideApps.with(AppHolder.getApplication())
                        .loadResourceId(resId)
                        .apply(RequestOptions.bitmapTransform(multi))
                        .into(new SimpleTarget<Drawable>() {
                            // The loaded drawable is not used.
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                            }
                        });
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static void loadBlurredImage(Context context, ImageView view, int resId, int filterColor) {
        // Same blur-and-tint pair as blurResource, but the result is shown in the given view.
        MultiTransformation multi = new MultiTransformation<>(new BlurTransformation(25, 8), new ColorFilterTransformation(filterColor));
        GlideApps
                .with(context)
                .loadResourceId(resId)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(view);
    }
}

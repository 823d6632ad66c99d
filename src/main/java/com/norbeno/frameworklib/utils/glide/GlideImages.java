package com.norbeno.frameworklib.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.core.AppHolder;
import c.a.i_2;
import c.a.j;
import c.a.k;
import c.a.n;

import com.bumptech.glide.load.h_2;

public class GlideImages {

    public static void loadImage(Context context, ImageView view, String url) {
        if (context == null) {
            return;
        }
        // centerCrop is applied before the load target, so it affects the request.
        GlideApps.with(context).a(url).centerCrop().a(view);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, ImageView view, float sizeMultiplier, int resId) {
        if (context == null) {
            return;
        }
        // The circle transform is applied after centerCrop, so the image is cropped first and then
        // rounded.
        GlideApps.with(context).loadResourceId(resId).centerCrop().a(b.a.a.t.e_2.b(new com.bumptech.glide.load.q.c.i_2())).sizeMultiplier(sizeMultiplier).a(view);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholderId) {
        // Returns quietly when there is no view to take a context from.
        if (view == null || view.getContext() == null) return;
        GlideApps.with(view.getContext()).a(url).placeholder(placeholderId).centerCrop().a(b.a.a.t.e_2.b(new com.bumptech.glide.load.q.c.i_2())).a(view);
    }


    /**
     * 在后台线程加载经过模糊处理的资源图片，结果不做使用
     */
    public static void blurResource(Context context, int resId, int blurRadius) {
        // Work runs on the scheduler set by b and results are observed on the one set by a; every
        // callback is empty, so errors are dropped.
        i_2.a(new k<Integer>() {
            @Override
            public void subscribe(j<Integer> emitter) {
                // The two transforms run in the order given, the first built with 25 and 8.
                h_2 multi = new h_2<>(new e.a.a.a.b_2(25, 8), new e.a.a.a.c_2(
                        blurRadius));
                // The application context is used so the load does not depend on any activity
                // lifetime.
                GlideApps.with(AppHolder.getApplication())
                        .loadResourceId(resId)
                        .a(b.a.a.t.e_2.b(multi))
                        .a(new b.a.a.t.i.f_2<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, b.a.a.t.j.d_2<? super Drawable> transition) {

                            }
                        });
            }
        })
                .b(c.a.y.b_2.a())
                .a(c.a.r.b.a_2.a())
                .a(new n<Integer>() {
                    @Override
                    public void onSubscribe(c.a.s.b_2 d) {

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

    /**
     * No null check on context here, unlike the other loaders.
     */
    public static void loadBlurredImage(Context context, ImageView view, int resId, int blurRadius) {
        h_2 multi = new h_2<>(new e.a.a.a.b_2(25, 8), new e.a.a.a.c_2(blurRadius));
        GlideApps
                .with(context)
                .loadResourceId(resId)
                .a(b.a.a.t.e_2.b(multi))
                .a(view);
    }
}

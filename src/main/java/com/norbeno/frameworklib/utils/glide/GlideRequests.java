package com.norbeno.frameworklib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.a.a.m;
import b.a.a.q.h_2;

/**
 * 返回 GlideRequestBuilder 的请求管理器，请求参数统一转换为 GlideRequestOptions
 */
public class GlideRequests extends m {
    public GlideRequests(b.a.a.e_2 glide, h_2 lifecycle, b.a.a.q.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every options object is wrapped into GlideRequestOptions before being stored, so builders
     * can cast a() safely.
     */
    @Override
    protected void a(b.a.a.t.e_2 requestOptions) {
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().a(requestOptions);
        }
        super.a(requestOptions);
    }


    @Override
    public GlideRequestBuilder<Drawable> b() {
        return (GlideRequestBuilder<Drawable>) super.b();
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Object model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(String model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }

    /**
     * Named wrapper so resource ids cannot be confused with other model overloads.
     */
    public GlideRequestBuilder<Drawable> loadResourceId(Integer model) {
        return (GlideRequestBuilder<Drawable>) super.a(model);
    }



    @Override
    public GlideRequestBuilder<Bitmap> a() {
        return (GlideRequestBuilder<Bitmap>)super.a();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.q.g.c_2> c() {
        return (GlideRequestBuilder<com.bumptech.glide.load.q.g.c_2>) super.c();
    }

    /**
     * Builds GlideRequestBuilder directly so every typed request chains with the extra helpers.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType>  a(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b_4);
    }
}

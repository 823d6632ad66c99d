package com.norbeno.frameworklib.utils.glide;

import android.graphics.Bitmap;

import b.a.a.j;

import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.q.c.k;

/**
 * 覆盖父类方法，返回 GlideRequestOptions 类型以便链式调用
 */
public final class GlideRequestOptions extends b.a.a.t.e_2 implements Cloneable {
    /**
     * Each override only narrows the return type so chained calls keep the GlideRequestOptions
     * type.
     */
    @Override
    public final GlideRequestOptions D() {
        super.D();
        return this;
    }

    @Override
    public final GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public final GlideRequestOptions F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public final GlideRequestOptions G() {
        return (GlideRequestOptions) super.G();
    }

    @Override
    public final GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }

    @Override
    public final GlideRequestOptions a(float multiplier) {
        return (GlideRequestOptions) super.a(multiplier);
    }

    @Override
    public final GlideRequestOptions a(int value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public final GlideRequestOptions a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    public final GlideRequestOptions a(j priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    public final GlideRequestOptions a(b.a.a.t.e_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final GlideRequestOptions a(g_2 key) {
        return (GlideRequestOptions) super.a(key);
    }

    @Override
    public final <T> GlideRequestOptions a(i_2<T> option, T value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    public final GlideRequestOptions a(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    public final GlideRequestOptions a(com.bumptech.glide.load.o.i_2 strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public final GlideRequestOptions a(k downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public final GlideRequestOptions a(Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    public final GlideRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions a(m<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @Override
    public final GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final GlideRequestOptions b(int value) {
        return (GlideRequestOptions) super.b(value);
    }

    @Override
    public final GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    /**
     * Exposes super.c() under a readable name; it is not an override.
     */
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The clone keeps the subclass type so copies still chain as GlideRequestOptions.
     */
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }
}

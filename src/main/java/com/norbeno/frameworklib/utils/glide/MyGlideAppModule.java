package com.norbeno.frameworklib.utils.glide;

import android.content.Context;

import b.a.a.k;

import com.bumptech.glide.load.o.a0.g_2;

/**
 * Glide 缓存配置
 */
public class MyGlideAppModule extends b.a.a.r.a_2 {
    @Override
    public void a(Context context, b.a.a.e_2 glide, k registry) {
        super.a(context, glide, registry);
    }

    /**
     * Memory cache sized at 1024 * 1024 * 10 = 10485760 bytes.
     */
    @Override
    public void a(Context context, b.a.a.f_2 builder) {
        //10MB
        builder.a(new g_2(1024 * 1024 * 10));
    }
}

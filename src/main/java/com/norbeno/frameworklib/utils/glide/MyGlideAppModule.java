/*
 * Glide module that sets the in-memory cache to 1024 * 1024 * 10 = 10,485,760 bytes, an LRU cache
 * that evicts the least recently used images once that size is passed. registerComponents adds
 * nothing beyond the parent.
 */
package com.norbeno.frameworklib.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 缓存配置
 */
public class MyGlideAppModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //10MB
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 10));
    }
}

package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.norbeno.frameworklib.utils.glide.GlideRequests;
import com.norbeno.frameworklib.utils.glide.MyGlideAppModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor makes from MyGlideAppModule, written by hand since the
 * build runs no processor. Glide finds it by this name, applies MyGlideAppModule's settings and
 * builds GlideRequests as the request manager, which GlideApps.with casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideAppModule appGlideModule;

    /**
     * The context is not used, but Glide creates this class reflectively with a Context argument,
     * so the constructor must keep it.
     */
    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideAppModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Passed through, so MyGlideAppModule decides whether manifest-declared modules load too.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library module.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}

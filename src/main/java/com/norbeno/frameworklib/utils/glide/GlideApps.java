package com.norbeno.frameworklib.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApps {

    /**
     * The cast holds because GeneratedAppGlideModuleImpl registers GlideRequests as the request
     * manager type.
     */
    public static GlideRequests with(Context context) {
        return ((GlideRequests) Glide.with(context));
    }

}

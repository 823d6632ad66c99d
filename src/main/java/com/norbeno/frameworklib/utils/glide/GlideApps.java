package com.norbeno.frameworklib.utils.glide;

import android.content.Context;

public final class GlideApps {

    /**
     * The cast holds only while the registered request manager type is GlideRequests.
     */
    public static GlideRequests with(Context context) {
        return ((GlideRequests) b.a.a.e_2.e(context));
    }

}

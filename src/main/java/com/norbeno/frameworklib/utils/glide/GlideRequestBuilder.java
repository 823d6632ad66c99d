package com.norbeno.frameworklib.utils.glide;

import android.content.Context;

import b.a.a.l;
import b.a.a.m;
import b.a.a.n;

/**
 * 返回 GlideRequestBuilder 类型的请求构建器，并提供 GlideRequestOptions 的快捷方法
 */
public class GlideRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {
    GlideRequestBuilder(b.a.a.e_2 glide, m requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float mult) {
        super.a(mult);
        return this;
    }

    /**
     * Reuses the current options when they are already GlideRequestOptions, otherwise copies f
     * into a new instance so the setting is added to, not replacing, earlier options.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int res) {
        final GlideRequestOptions requestOptions;
        if (a() instanceof GlideRequestOptions) {
            requestOptions = (GlideRequestOptions) a();
        } else {
            GlideRequestOptions tmp = new GlideRequestOptions();
            requestOptions = (GlideRequestOptions) tmp.a(f);
        }
        this.f = requestOptions.a(res);
        return this;
    }

    /**
     * Same copy-or-reuse step as placeholder, so earlier options survive.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        final GlideRequestOptions requestOptions;
        if (a() instanceof GlideRequestOptions) {
            requestOptions = (GlideRequestOptions) a();
        } else {
            GlideRequestOptions tmp = new GlideRequestOptions();
            requestOptions = (GlideRequestOptions) tmp.a(f);
        }
        this.f = requestOptions.centerCrop();
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(n<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(b.a.a.t.d_2<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(b.a.a.t.d_2<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(b.a.a.t.e_2 requestOptions) {
        super.a(requestOptions);
        return this;
    }


    /**
     * The raw cast keeps the builder type for chained calls after copying.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String model) {
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Integer model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }
}

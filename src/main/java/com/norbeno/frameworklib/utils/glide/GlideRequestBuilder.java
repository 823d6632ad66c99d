/*
 * Request builder whose chaining methods are narrowed to return GlideRequestBuilder, so a chain
 * started from GlideRequests keeps this type to the end. Some overrides cast the parent's result;
 * others call the parent and return this. The casts hold when the parent returns this builder or a
 * copy from clone(), which keeps the runtime class.
 */
package com.norbeno.frameworklib.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * 返回 GlideRequestBuilder 类型的请求构建器，并提供 GlideRequestOptions 的快捷方法
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so instances come from this package, for example GlideRequests.as().
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float mult) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(mult);
    }

    /**
     * The builder holds its own options, so the setting is added to, not replacing, earlier
     * options.
     */
    public GlideRequestBuilder<TranscodeType> placeholder(int res) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(res);
    }

    /**
     * Added to earlier options like placeholder.
     */
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Glide's listener() replaces any earlier listeners, while addListener() below appends to
        // them.
        super.listener(requestListener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Merges the given options into the builder's own options rather than swapping them out.
        super.apply(requestOptions);
        return this;
    }


    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * Java picks the overload by static type: a String URL goes to load(String), a resource id
     * boxed as Integer goes to load(Integer), and anything else goes here.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(String model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }
}

/*
 * Request manager that hands out GlideRequestBuilder instead of Glide's plain builder. as() builds
 * one directly, and asDrawable, asBitmap, asGif and the load methods reach it through the parent,
 * which routes them to as(). Options stored through setRequestOptions are first converted to
 * GlideRequestOptions.
 */
package com.norbeno.frameworklib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 返回 GlideRequestBuilder 的请求管理器，请求参数统一转换为 GlideRequestOptions
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every options object is wrapped into GlideRequestOptions before being stored.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // For example, a plain RequestOptions with a placeholder is copied by apply() into a new
        // GlideRequestOptions that keeps the placeholder. An object already of that type is stored
        // as is.
        if (!(requestOptions instanceof GlideRequestOptions)) {
            requestOptions = new GlideRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }


    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    public GlideRequestBuilder<Drawable> loadResourceId(Integer model) {
        // Passes the Integer to the parent's resource-id overload, so the value is treated as a
        // resource id rather than a generic model.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }



    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>)super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType>  as(Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager,
        // so the new builder belongs to it.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }
}

/*
 * Turns a merged image request into a Glide load into an ImageView. It starts from the request's
 * model, adds placeholder, error and fallback drawables and a circle crop only when the request
 * sets them, and then starts the load into the view.
 */
package app.image.loader.handler;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.loader.request.RequestBuilder;
import app.image.loader.request.RequestHandler;

import com.norbeno.frameworklib.utils.glide.GlideApps;

/**
 * @Description: 用 Glide 执行合并后的图片请求
 */
public class GlideRequestHandler implements RequestHandler {

    @Override
    public void handle(RequestBuilder request) {
        // Only an ImageView can take the result.
        if (!(request.getView() instanceof ImageView)) {
            return;
        }
        ImageView view = (ImageView) request.getView();
        // Resource ids of 0 or below are unset and leave Glide's default.
        com.bumptech.glide.RequestBuilder<Drawable> glideRequest = GlideApps.with(view.getContext()).load(request.getModel());
        if (request.getPlaceholderId() > 0) {
            glideRequest = glideRequest.placeholder(request.getPlaceholderId());
        }
        if (request.getErrorId() > 0) {
            glideRequest = glideRequest.error(request.getErrorId());
        }
        if (request.getFallbackId() > 0) {
            glideRequest = glideRequest.fallback(request.getFallbackId());
        }
        if (request.isCircleCrop()) {
            glideRequest = glideRequest.circleCrop();
        }
        // into(view) starts the request and ties it to the view, so a later load into the same
        // view replaces this one.
        glideRequest.into(view);
    }
}

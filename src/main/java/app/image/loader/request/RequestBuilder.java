/*
 * Collects one image request's options through chained setters and merges a caller's options over
 * shared defaults. A builder comes only from with(context), which makes the context both the
 * source and the resource context for dp conversion. Unset options carry markers rather than
 * values: -1 for ids, radius and border width, null for the Boolean flags and
 * DiskCacheStrategy.DEFAULT for caching. merge copies a field from the preset only when it passes
 * that field's set test, and the is* getters read a null flag as false.
 */
package app.image.loader.request;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * @Description: 构建者模式 封装图片请求
 */
public class RequestBuilder implements Cloneable {
    /**
     * Set only to the context given to with, or through merge; ImageLoader checks it for a
     * destroyed Activity or a detached Fragment.
     */
    private Object source;
    private Object model;
    private View view;
    private int placeholderId = -1;
    private int errorId = -1;
    private int fallbackId = -1;
    private CornerFlags corners;
    private float borderWidth;
    private float cornerRadius;
    private int cornerType;
    private ImageCallback callback;
    private Boolean skipMemoryCache = null;
    private Boolean noAnimation = null;
    private Boolean circleCrop = null;
    private Boolean forceRefresh = null;
    private Context context;
    private ImageSize size;

    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;

    private RequestBuilder(Object src) {
        // Every builder starts with all four corners rounded, so corners is never null.
        this.corners = new CornerFlags(true, true, true, true);
        cornerType = 0;
        // -1 marks radius and border width as unset; merge copies them only when they are >= 0.
        cornerRadius = -1.0f;
        borderWidth = -1.0f;
        source = src;
    }

    public static RequestBuilder with(Context context) {
        RequestBuilder builder = new RequestBuilder(context);
        // setBorderWidthDp needs this context to read display metrics.
        builder.setContext(context);
        return builder;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public int getFallbackId() {
        return fallbackId;
    }

    public RequestBuilder setFallbackId(int id) {
        fallbackId = id;
        return this;
    }

    public RequestBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * 与预设参数合并：复制当前对象，再用参数中已设置的值覆盖
     */
    public RequestBuilder merge(RequestBuilder preset) {
        // The copy is shallow: this builder (the defaults) stays unchanged, while object fields
        // such as corners and callback are shared.
        RequestBuilder builder = clone();
        if (preset != null) {

            if (preset.source != null) {
                builder.source = preset.source;
            }

            if (preset.model != null) {
                builder.model = preset.model;
            }

            if (preset.view != null) {
                builder.view = preset.view;
            }

            if (preset.size != null) {
                builder.size = preset.size;
            }

            // placeholderId
            if (preset.placeholderId > 0) {
                // Ids must be positive to override, so 0 and -1 keep the default; fallbackId below
                // also accepts 0.
                builder.placeholderId = preset.placeholderId;
            }

            // errorId
            if (preset.errorId > 0) {
                builder.errorId = preset.errorId;
            }

            // fallbackId
            if (preset.fallbackId >= 0) {
                builder.fallbackId = preset.fallbackId;
            }
            // borderWidth
            if (preset.borderWidth >= 0) {
                // startRequest passes -1 dp, which setBorderWidthDp turns into a negative pixel
                // width (-2 at density 2), so the default width is kept.
                builder.borderWidth = preset.borderWidth;
            }
            // corners
            if (preset.corners != null) {
                // preset.corners is never null, so the preset's flags always win, even when left
                // at all-true.
                builder.corners = preset.corners;
            }
            // cornerRadius
            if (preset.cornerRadius >= 0) {
                builder.cornerRadius = preset.cornerRadius;
                // cornerType travels with the radius, so a preset radius also replaces the default
                // type.
                builder.cornerType = preset.cornerType;
            }

            // DEFAULT counts as unset; any other strategy overrides.
            if (preset.diskCacheStrategy != DiskCacheStrategy.DEFAULT) {
                builder.diskCacheStrategy = preset.diskCacheStrategy;
            }

            if (preset.callback != null) {
                builder.callback = preset.callback;
            }

            if (preset.skipMemoryCache != null) {
                builder.skipMemoryCache = preset.skipMemoryCache;
            }

            if (preset.noAnimation != null) {
                builder.noAnimation = preset.noAnimation;
            }

            if (preset.circleCrop != null) {
                builder.circleCrop = preset.circleCrop;
            }

            if (preset.forceRefresh != null) {
                builder.forceRefresh = preset.forceRefresh;
            }
        }

        return builder;
    }

    public ImageSize getSize() {
        return size;
    }

    public Object getSource() {
        return source;
    }

    public Object getModel() {
        return model;
    }

    public View getView() {
        return view;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public CornerFlags getCorners() {
        return corners;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getCornerType() {
        return cornerType;
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public boolean isSkipMemoryCache() {
        // A null flag, meaning never set, reads as false.
        return skipMemoryCache != null && skipMemoryCache;
    }

    public boolean isCircleCrop() {
        return circleCrop != null && circleCrop;
    }

    public boolean isNoAnimation() {
        return noAnimation != null && noAnimation;
    }

    public boolean isForceRefresh() {
        return forceRefresh != null && forceRefresh;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public RequestBuilder setPlaceholderId(int id) {
        placeholderId = id;
        return this;
    }

    public RequestBuilder setErrorId(int id) {
        errorId = id;
        return this;
    }

    public RequestBuilder setCircleCrop(Boolean isCircleCrop) {
        circleCrop = isCircleCrop;
        return this;
    }

    public RequestBuilder setBorderWidthDp(int dpWidth) {
        // Converts dp to pixels with the display density, for example 3 dp at density 2.0 gives
        // 6.0.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth, metrics);
        return this;
    }

    public RequestBuilder setModel(String path) {
        this.model = path;
        return this;
    }

    @Override
    public RequestBuilder clone() {
        try {
            // Object.clone copies the fields one by one; if it throws, the same instance is
            // returned instead of a copy.
            return (RequestBuilder) super.clone();
        } catch (Exception e) {
            return this;
        }
    }

    /**
     * DEFAULT doubles as the unset marker that merge skips.
     */
    public enum DiskCacheStrategy {
        // 缓存文件原图，包括原始数据和变换结果
        All,
        // 不缓存任何东西
        NONE,
        // 缓存原始数据
        SOURCE,
        // 缓存变换结果
        RESULT,
        // 默认缓存
        DEFAULT
    }
}

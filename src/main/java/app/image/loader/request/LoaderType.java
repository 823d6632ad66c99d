package app.image.loader.request;

/**
 * @description: 支持的图片请求类型
 */
public enum LoaderType {
    /**
     * Only Glide is supported.
     */
    GLIDE
}

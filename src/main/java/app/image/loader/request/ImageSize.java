/*
 * Size value that a request builder can carry; merge copies it when set.
 */
package app.image.loader.request;

/**
 * @Description: ImageSize
 */
public final class ImageSize {

    public int getDimension() {
        throw null;
    }
}

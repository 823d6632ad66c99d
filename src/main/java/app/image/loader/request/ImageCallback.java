/*
 * Receives a request's outcome: the loaded drawable or the failure's exception.
 */
package app.image.loader.request;

import android.graphics.drawable.Drawable;

public interface ImageCallback {

    void onResource(Drawable drawable);

    void onError(Exception e);
}

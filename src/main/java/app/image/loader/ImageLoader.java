package app.image.loader;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.AppHolder;
import app.image.loader.handler.GlideRequestHandler;
import app.image.loader.request.LoaderType;
import app.image.loader.request.RequestBuilder;
import app.image.loader.request.RequestHandler;

import java.util.HashMap;

/**
 * @Description: 加载器
 */
public class ImageLoader {

    /**
     * The handler of the selected loader type and the shared defaults, both set at class load.
     */
    private static RequestHandler handler;
    private static RequestBuilder defaults;
    /**
     * Handlers keyed by loader type; only GLIDE is registered, at class load.
     */
    private static HashMap<LoaderType, RequestHandler> handlers = new HashMap<>();

    static {
        handlers.put(LoaderType.GLIDE, new GlideRequestHandler());
        handler = handlers.get(LoaderType.GLIDE);
        defaults = RequestBuilder.with(AppHolder.getApplication());
    }

    /**
     * 发起请求
     */
    public static void load(RequestBuilder builder) {
        // A null builder or no selected handler drops the request silently.
        if (builder == null || handler == null) {
            return;
        }

        // Skip requests whose Activity or Fragment is gone, so no load starts against a dead UI.
        if (isContextDestroyed(builder.getSource())) {
            return;
        }
        // The caller's builder is the preset: its set values override a copy of the shared
        // defaults.
        handler.handle(defaults.merge(builder));
    }

    /**
     * 加载圆形图
     */
    public static void loadInto(String path, ImageView view, int id) {
        // Same id serves as placeholder and error image; -1 border width and -1 fallback mean
        // unset.
        startRequest(path, view, id, -1, true, -1);
    }

    /**
     * 请求
     */
    private static void startRequest(String path, ImageView view, int id, int borderWidth, boolean
            circularCropEnable, int fallbackId) {
        // view must be non-null; its context becomes the source checked by isContextDestroyed.
        RequestBuilder builder = RequestBuilder.with(view.getContext());
        builder.setModel(path);
        builder.setView(view);
        // Converts dp to pixels; -1 dp yields a negative width, which merge treats as unset.
        builder.setBorderWidthDp(borderWidth);
        builder.setCircleCrop(circularCropEnable);
        builder.setFallbackId(fallbackId);
        builder.setErrorId(id);
        builder.setPlaceholderId(id);
        ImageLoader.load(builder);
    }

    /**
     * context是否已销毁
     */
    private static boolean isContextDestroyed(Object ctx) {
        // An Activity counts as destroyed when destroyed or finishing; a FragmentActivity also
        // when its fragment manager reports isDestroyed() or is null.
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            } else if (ctx instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) ctx;
                if (fragmentActivity.getSupportFragmentManager() != null) {
                    if (fragmentActivity.getSupportFragmentManager().isDestroyed()) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        } else if (ctx instanceof Fragment) {
            Fragment fragment = (Fragment) ctx;
            // A Fragment not attached to an Activity counts as destroyed.
            if (fragment.getActivity() == null) {
                return true;
            }
        }

        // Any other object, including a plain Context or null, is treated as alive.
        return false;
    }

}

package lib.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppHolder;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * True while the device has a connected network, read through the application's context.
     */
    public static boolean isNetworkAvailable() {
        // Uses the application's context, so callers need no Context of their own.
        ConnectivityManager manager = (ConnectivityManager) AppHolder.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, and so does having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

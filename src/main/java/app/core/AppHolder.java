/*
 * Static holder for the Application instance, filled once by App.onCreate and read through
 * getApplication. Setting it also queries the default display's metrics.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppHolder {

    private static Application application;

    /**
     * Returns null until setApplication has been called.
     */
    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
        readScreenMetrics();
    }

    private static void readScreenMetrics() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
    }

}

/*
 * One Toast is shared across all calls, so a new message replaces the text of the toast already
 * showing instead of stacking another. customLayout chooses between an inflated view_toast layout
 * centred on screen and a standard makeText toast. Either way the Toast is built once from the
 * application context and then reused.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.resource.IdRes;
import app.resource.LayoutRes;
import app.core.AppHolder;

public class ToastUtil {

    private static Toast toast;
    private static boolean customLayout;

    /**
     * cancel keeps the Toast referenced, so the next show reuses that same object.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void show(String text) {
        showToast(text, true);
    }

    private static void showToast(String text, boolean isShortToast) {
        // A null message is dropped before any Toast is created or changed.
        if (text == null) return;
        if (customLayout) {
            // The toast is created once and reused; each call sets its own duration.
            if (toast == null) {
                Context context = AppHolder.getApplication().getApplicationContext();
                View view = View.inflate(context, LayoutRes.view_toast, null);
                toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(isShortToast ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            // On reuse only the tv_toast text changes; the view and centre gravity stay as they
            // were first set.
            toast.getView().<TextView>findViewById(IdRes.tv_toast).setText(text);
        } else {
            if (toast == null) {
                toast = Toast.makeText(AppHolder.getApplication().getApplicationContext(), text,
                        isShortToast ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            }
            toast.setText(text);
        }
        // Set on every call; otherwise the reused Toast would keep the first call's duration, and
        // a showLong after a show would stay short.
        toast.setDuration(isShortToast ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(String text) {
        showToast(text, false);
    }
}

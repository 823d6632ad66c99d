package app.util;

import android.widget.PopupWindow;

/**
 * Popup helpers shared by the game result overlays.
 */
public class PopupHelper {

    /**
     * A full-screen popup is not clipped to the app's window, so its dimmed background also covers
     * the status bar.
     */
    public static void setFullScreen(PopupWindow popupWindow, boolean fullScreen) {
        // With clipping off, the popup may extend past the window's bounds.
        popupWindow.setClippingEnabled(!fullScreen);
    }
}

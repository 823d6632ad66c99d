/*
 * Stand-in for LitePal (org.litepal, not served): holds the application context that
 * LitePal.initialize is given.
 */
package org.litepal;

import android.content.Context;

public class LitePalApplication {

    static Context sContext;

    public static Context getContext() {
        // Gives null before initialize; LitePal throws there instead.
        return sContext;
    }
}

/*
 * Stand-in for LitePal (org.litepal, not served), the ORM the app keeps its rows in.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext();
    }
}

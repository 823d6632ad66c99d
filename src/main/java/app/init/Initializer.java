/*
 * Startup entry that passes the Application to FrameworkCore's shared instance so it can
 * initialise.
 */
package app.init;

import android.app.Application;

import framework.FrameworkCore;

public class Initializer {

    public static void init(Application app) {
        FrameworkCore.getInstance().init(app);
    }

}

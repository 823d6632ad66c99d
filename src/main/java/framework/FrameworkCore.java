package framework;

import android.app.Application;

/**
 * Holds the Application handed over at start-up for the framework's parts.
 */
public class FrameworkCore {

    /**
     * Created eagerly, so getInstance never returns null; application stays null until init is
     * called.
     */
    private static final FrameworkCore instance = new FrameworkCore();

    private Application application;

    public static FrameworkCore getInstance() {
        return instance;
    }

    public void init(Application app) {
        this.application = app;
    }
}

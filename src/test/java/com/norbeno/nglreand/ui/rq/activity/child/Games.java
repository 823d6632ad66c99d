package com.norbeno.nglreand.ui.rq.activity.child;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.config.pay.PayState;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.greendao.DatabaseManager;
import com.norbeno.nglreand.ui.rq.activity.child.operation.TapCounter;
import com.norbeno.nglreand.ui.rq.bean.GamePassLevelInfo;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

/** Starts a learning game the way the program does and reads what it records. */
public final class Games {

    /** Clears what the games keep across screens: the records, the tap counts, the pay switch. */
    public static void reset() {
        // Drops the cached database instance, so the next getInstance builds a new one.
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        // The tap counts are static and would otherwise carry over between tests.
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(TapCounter.class, "counts").clear();
        PayState.childPaid = false;
        UserManager.getInstance().logout();
    }

    /** Opens the screen through its own start method, called from another screen. */
    public static <T extends Activity> T start(Class<T> screen, Consumer<Activity> starter) {
        // A plain host is enough: only the intent its starter started is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<GamePassLevelInfo> records() {
        // Tests treat element 0 as the latest record.
        return DatabaseManager.getInstance().queryPassInfos(0, 100);
    }

    /** The round counter in the header, as "( 2/1000 ) ". */
    public static String round(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_right)).getText().toString();
    }
}

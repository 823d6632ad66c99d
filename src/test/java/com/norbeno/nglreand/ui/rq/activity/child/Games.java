package com.norbeno.nglreand.ui.rq.activity.child;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.config.pay.PayState;
import app.util.TimeUtil;

import com.norbeno.frameworklib.user.UserManager;
import com.norbeno.nglreand.R;
import com.norbeno.nglreand.application.Session;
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
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(TapCounter.class, "counts").clear();
        PayState.childPaid = false;
        UserManager.getInstance().logout();
    }

    /** Opens the screen through its own start method, called from another screen. */
    public static <T extends Activity> T start(Class<T> screen, Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<GamePassLevelInfo> records() {
        return DatabaseManager.getInstance().queryPassInfos(0, 100);
    }

    /** Turns the pay switch on, with ten records today and this many taps counted for the game, logged in. */
    public static void payRule(String tapKey, int taps) {
        PayState.childPaid = true;
        String today = TimeUtil.formatDate(System.currentTimeMillis());
        for (int i = 0; i < PayState.batchSize; i++) {
            DatabaseManager.getInstance().insert(new GamePassLevelInfo("认识数字", 4, today, true, i));
        }
        for (int i = 0; i < taps; i++) TapCounter.increment(tapKey);
        Session.logIn("小明");
    }

    /** The round counter in the header, as "( 2/1000 ) ". */
    public static String round(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_right)).getText().toString();
    }
}

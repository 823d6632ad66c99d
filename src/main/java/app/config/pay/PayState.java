/*
 * Persists the child-purchase flag through PrefsStore under one key, alongside a few static
 * counters.
 */
package app.config.pay;

import app.storage.prefs.PrefsStore;

public class PayState {

    public static int maxFreeCount = 20;
    public static int batchSize = 10;
    public static boolean childPaid = false;

    public static boolean isChildPaid() {
        // Returns false until markChildPaid has committed true.
        return PrefsStore.getBoolean2("key_pay_child", false);
    }

    public static void markChildPaid() {
        PrefsStore.putBoolean2("key_pay_child", true);
    }
}

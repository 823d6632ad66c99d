package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppHolder;

/**
 * Static wrapper over a single SharedPreferences file named "share_config". Mode 0 means
 * MODE_PRIVATE.
 */
public class PrefsStore {
    private static SharedPreferences prefs;

    public static int getInt2(String str, int i) {
        return getPrefs().getInt(str, i);
    }

    public static long getLong2(String str, long j) {
        return getPrefs().getLong(str, j);
    }

    /**
     * Lazily opened on first use. AppHolder must already hold the Application, or this call fails.
     * The inner lock takes the same class monitor that the synchronized static method already
     * holds.
     */
    private static synchronized SharedPreferences getPrefs() {
        SharedPreferences sharedPreferences;
        synchronized (PrefsStore.class) {
            if (prefs == null) {
                prefs = AppHolder.getApplication().getSharedPreferences("share_config", Context.MODE_PRIVATE);
            }
            sharedPreferences = prefs;
        }
        return sharedPreferences;
    }

    public static String getString2(String str, String str2) {
        return getPrefs().getString(str, str2);
    }

    public static boolean putBoolean2(String str, Boolean bool) {
        // commit() writes synchronously and returns whether the write succeeded, so calling this
        // on the main thread blocks it. A null bool throws NullPointerException when unboxed.
        return getPrefs().edit().putBoolean(str, bool.booleanValue()).commit();
    }

    public static boolean getBoolean2(String str, boolean z) {
        return getPrefs().getBoolean(str, z);
    }

    public static boolean putInt2(String str, int i) {
        return getPrefs().edit().putInt(str, i).commit();
    }

    public static boolean putLong2(String str, long j) {
        return getPrefs().edit().putLong(str, j).commit();
    }

    public static boolean putString2(String str, String str2) {
        return getPrefs().edit().putString(str, str2).commit();
    }
}

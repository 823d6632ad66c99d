/*
 * A thin static wrapper over one private SharedPreferences file named share_config, opened lazily
 * from the application held by AppHolder on first use. Every getter and putter goes through
 * getPrefs. Writes use commit, so each put returns whether the value was written to persistent
 * storage.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppHolder;

public class PrefsStore {
    private static SharedPreferences prefs;

    public static int getInt2(String key, int defValue) {
        // Like the other getters, this throws ClassCastException if the key already holds a value
        // of another type.
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * The first caller creates the instance and later callers reuse it. Both the method and the
     * block lock PrefsStore.class, so concurrent first calls cannot open the file twice.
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

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean putBoolean2(String key, Boolean value) {
        // commit() writes synchronously and returns whether the write succeeded, so calling this
        // on the main thread blocks it. A null value throws NullPointerException when unboxed.
        return getPrefs().edit().putBoolean(key, value.booleanValue()).commit();
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static boolean putInt2(String key, int value) {
        // Commits synchronously, as putBoolean2 does.
        return getPrefs().edit().putInt(key, value).commit();
    }

    public static boolean putLong2(String key, long value) {
        return getPrefs().edit().putLong(key, value).commit();
    }

    public static boolean putString2(String key, String value) {
        return getPrefs().edit().putString(key, value).commit();
    }
}

/*
 * Each call opens its own editor and commits synchronously on the calling thread, so the value is
 * stored before the method returns.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes single settings at once. */
final class PreferenceHelper {
    private final SharedPreferences prefs;

    PreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}

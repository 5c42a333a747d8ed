/*
 * Reads and writes the app's default preferences file, and each save commits synchronously.
 * getLong returns 0 for a missing key, so an unset value and a stored 0 look alike.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file ("<package>_preferences"). */
public final class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void save(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }
}

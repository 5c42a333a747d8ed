/*
 * Handles a change of the start-hour list preference. It shows the chosen value followed by the
 * hour suffix as the summary and saves the raw string under "starttime" in the shared settings
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2349120.LocalSettingsActivity;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    /**
     * For example, the entry value "8" becomes the summary "8" plus the suffix resource. Returning
     * true lets the framework persist the value too.
     */
    public final boolean onPreferenceChange(Preference changed, Object value) {
        this.preference.setSummary((String)value + this.activity.getString(R.string.time_hour_suffix));
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("starttime", (String)value);
        editor.commit();
        return true;
    }
}

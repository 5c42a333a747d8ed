/*
 * Handles the vibrate checkbox. It shows the on or off label as the summary and saves the boolean
 * under "vibrate" in the shared settings file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2349120.LocalSettingsActivity;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    /**
     * Unlike the background-notification toggle, this starts and stops nothing. Returning true
     * lets the checkbox keep its new state.
     */
    public final boolean onPreferenceChange(Preference changed, Object value) {
        this.preference.setSummary(((Boolean)value).booleanValue()?this.activity.getString(R.string.setting_on):this.activity.getString(R.string.setting_off));
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("vibrate", ((Boolean)value).booleanValue());
        editor.commit();
        return true;
    }
}

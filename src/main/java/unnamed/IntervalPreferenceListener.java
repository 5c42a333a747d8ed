/*
 * Handles a change of the interval list preference. It looks up the matching label, shows it as
 * the summary and saves the raw value under "interval". In http push mode it then restarts
 * CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2349120.CheckNewService;
import cn.zhui.client2349120.LocalSettingsActivity;

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceChange(Preference changed, Object value) {
        int index;

        // find the position of the chosen value among the interval values
        for(index = 0; index < 3 && !this.activity.intervalValues[index].equals(value); ++index) {
        }

        // intervalValues and intervalLabels are parallel arrays, and the scan stops at the first
        // equal value. For example, a match at index 1 shows intervalLabels[1].
        this.preference.setSummary(this.activity.intervalLabels[index]);
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("interval", (String)value);
        editor.commit();
        // The service is stopped and then started after the new value is committed, so a running
        // instance is recreated. In other push modes the value is only saved.
        if(this.activity.getString(R.string.push_mode).equals("http")) {
            Intent intent = new Intent(this.activity, CheckNewService.class);
            this.activity.stopService(intent);
            intent = new Intent(this.activity, CheckNewService.class);
            this.activity.startService(intent);
        }

        return true;
    }
}

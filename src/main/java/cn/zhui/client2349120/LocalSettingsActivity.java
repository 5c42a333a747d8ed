/*
 * Builds the local settings screen from R.xml.local_settings and gives each of its five
 * preferences a change listener and a first summary. The two check boxes show on or off, the start
 * and end hour lists show their stored value with an hour suffix, and the interval list shows its
 * entry label. Each listener is handed both this activity and its own preference.
 */
package cn.zhui.client2349120;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings (default prefs file): background new-content check and its vibration, the
 * hours it may notify in, and how often it checks.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    public String[] intervalValues;
    public CharSequence[] intervalLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        // Both arrays are read from resources before any listener is attached; they are public so
        // code that is given this activity can reach the interval choices.
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalLabels = getResources().getTextArray(R.array.interval_labels);
        // Each lookup casts by key, so a key missing from the XML gives null and the next call
        // throws.
        CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
        background.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, background));
        background.setSummary(background.isChecked() ? R.string.setting_on : R.string.setting_off);
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
        vibrate.setSummary(vibrate.isChecked() ? R.string.setting_on : R.string.setting_off);
        ListPreference start = (ListPreference) findPreference("starttime");
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        // The summary is set only once here; StartTimePreferenceListener is handed the preference
        // itself. With a stored value of 8 the summary is 8 followed by the suffix text, and an
        // unset value shows as null followed by it.
        start.setSummary(start.getValue() + getString(R.string.time_hour_suffix));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        end.setSummary(end.getValue() + getString(R.string.time_hour_suffix));
        ListPreference interval = (ListPreference) findPreference("interval");
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
        // Unlike the hours, the interval shows its entry label rather than the stored value;
        // getEntry gives null when the value matches no entry.
        interval.setSummary(interval.getEntry());
    }
}

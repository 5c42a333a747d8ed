/*
 * Reacts when the user toggles the background-notification checkbox. Turning it on starts the
 * service chosen by the push_mode string resource, and turning it off stops that same service. In
 * both branches the checkbox summary switches to the on or off label. The flag is also saved under
 * "bgnotification" in the preferences file that the other settings listeners write.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2349120.CheckNewService;
import cn.zhui.client2349120.LocalSettingsActivity;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotificationListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    /**
     * Returning true lets the preference framework store the new checked state as well. The value
     * is cast straight to Boolean, so this listener only fits a checkbox preference.
     */
    public final boolean onPreferenceChange(Preference changed, Object value) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE).edit();
        if(((Boolean)value).booleanValue()) {
            Intent intent;
            // push_mode picks the service: "http" maps to CheckNewService and "socket" maps to
            // TuisongService. Any other value starts no service but still saves the flag and
            // summary.
            if(this.activity.getString(R.string.push_mode).equals("http")) {
                intent = new Intent(this.activity, CheckNewService.class);
                this.activity.startService(intent);
            }

            if(this.activity.getString(R.string.push_mode).equals("socket")) {
                intent = new Intent(this.activity, TuisongService.class);
                this.activity.startService(intent);
            }

            this.preference.setSummary(this.activity.getString(R.string.setting_on));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else {
            // The service to stop is chosen by the current push_mode, so it matches what the
            // enabled branch starts only if the mode string is the same in both.
            if(this.activity.getString(R.string.push_mode).equals("http")) {
                Intent checkIntent = new Intent(this.activity, CheckNewService.class);
                this.activity.stopService(checkIntent);
            }

            if(this.activity.getString(R.string.push_mode).equals("socket")) {
                Intent pushIntent = new Intent(this.activity, TuisongService.class);
                this.activity.stopService(pushIntent);
            }

            this.preference.setSummary(this.activity.getString(R.string.setting_off));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }

        return true;
    }
}

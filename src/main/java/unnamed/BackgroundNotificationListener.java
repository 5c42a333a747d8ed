package unnamed;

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

    public final boolean onPreferenceChange(Preference changed, Object value) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2349120_preferences", 0).edit();
        if(((Boolean)value).booleanValue()) {
            Intent intent;
            if(this.activity.getString(2131165620).equals("http")) {
                intent = new Intent(this.activity, CheckNewService.class);
                this.activity.startService(intent);
            }

            if(this.activity.getString(2131165620).equals("socket")) {
                intent = new Intent(this.activity, TuisongService.class);
                this.activity.startService(intent);
            }

            this.preference.setSummary(this.activity.getString(2131165325));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else {
            if(this.activity.getString(2131165620).equals("http")) {
                Intent checkIntent = new Intent(this.activity, CheckNewService.class);
                this.activity.stopService(checkIntent);
            }

            if(this.activity.getString(2131165620).equals("socket")) {
                Intent pushIntent = new Intent(this.activity, TuisongService.class);
                this.activity.stopService(pushIntent);
            }

            this.preference.setSummary(this.activity.getString(2131165326));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }

        return true;
    }
}

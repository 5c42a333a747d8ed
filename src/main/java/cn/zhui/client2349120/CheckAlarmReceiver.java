package cn.zhui.client2349120;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import unnamed.NewContentCheckThread;

/** The alarm of CheckNewService: within the chosen hours, checks the server for new content. */
public class CheckAlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL = "new_content";
    /** New items announced since the user last opened one. */
    public static int pendingCount;
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < Integer.parseInt(prefs.getString("starttime", "8"))
                || hour >= Integer.parseInt(prefs.getString("endtime", "22"))) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
                context.getString(R.string.bg_notification_title), NotificationManager.IMPORTANCE_DEFAULT));
        new NewContentCheckThread(this, context).start();
    }
}

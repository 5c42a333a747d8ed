package cn.zhui.client2349120;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CheckNewBinder;

/** The background new-content check: wakes CheckAlarmReceiver every "interval" minutes. */
public class CheckNewService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new CheckNewBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long interval = Long.parseLong(getSharedPreferences("cn.zhui.client2349120_preferences", Context.MODE_PRIVATE)
                .getString("interval", "30")) * 60000L;
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + interval, interval, checkIntent());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(checkIntent());
        super.onDestroy();
    }

    private PendingIntent checkIntent() {
        return PendingIntent.getBroadcast(this, 0, new Intent(this, CheckAlarmReceiver.class),
                PendingIntent.FLAG_IMMUTABLE);
    }
}

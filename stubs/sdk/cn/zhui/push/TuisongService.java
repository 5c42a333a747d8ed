/*
 * Stand-in for the push service cn.zhui.push.TuisongService, which keeps a socket to the maker's
 * push server and is not available here (a push server commands other machines: not rebuilt).
 * The app only starts and stops it by class when string push_mode is "socket"; this one does
 * nothing while it runs.
 */
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TuisongService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

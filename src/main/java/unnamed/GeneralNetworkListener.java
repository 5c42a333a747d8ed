/*
 * Receives the map SDK's network and key-permission callbacks. It logs each state code and shows
 * the map_key_error toast through the application-wide context.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.MyApplication;

import com.baidu.mapapi.MKEvent;
import com.baidu.mapapi.MKGeneralListener;

public final class GeneralNetworkListener implements MKGeneralListener {
    /**
     * Every network-state callback is treated as an error and toasts, whatever the code.
     */
    public final void onGetNetworkState(int state) {
        DataLoader.log("MyGeneralListener", "onGetNetworkState error is " + state);
        Toast.makeText(MyApplication.app.getApplicationContext(), MyApplication.app.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Only a permission-denied state marks the key invalid on the application object; other
     * permission codes are just logged.
     */
    public final void onGetPermissionState(int state) {
        DataLoader.log("MyGeneralListener", "onGetPermissionState error is " + state);
        if(state == MKEvent.ERROR_PERMISSION_DENIED) {
            Toast.makeText(MyApplication.app.getApplicationContext(), MyApplication.app.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
            MyApplication.app.keyValid = false;
        }

    }
}

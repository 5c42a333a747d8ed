package unnamed;

import android.widget.Toast;

import cn.zhui.client2349120.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralNetworkListener implements MKGeneralListener {
    public final void onGetNetworkState(int state) {
        Logger.log("MyGeneralListener", "onGetNetworkState error is " + state);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165363), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int state) {
        Logger.log("MyGeneralListener", "onGetPermissionState error is " + state);
        if(state == 0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(2131165363), Toast.LENGTH_LONG).show();
            MyApplication.instance.keyValid = false;
        }

    }
}

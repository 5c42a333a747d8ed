/*
 * At process start the application stores itself and a WeChat API handle in static fields, creates
 * the cookie sync manager, and starts the map manager with the app's key and a network listener.
 * Code that needs these reaches them through app and wxApi without a context.
 */
package cn.zhui.client2349120;

import android.app.Application;

import unnamed.GeneralNetworkListener;

import com.baidu.mapapi.BMapManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** The application: holds the WeChat handle used for sharing. */
public class MyApplication extends Application {
    public static MyApplication app;
    public static IWXAPI wxApi;
    /** The map manager, started with the app's key; keyValid turns false when the key is refused. */
    public BMapManager mapManager;
    /**
     * Starts true, so the key counts as valid until something sets the field to false.
     */
    public boolean keyValid = true;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        android.webkit.CookieSyncManager.createInstance(this); // the web clients sync it after each page
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
        mapManager = new BMapManager(this);
        mapManager.init(getString(R.string.baidu_map_key), new GeneralNetworkListener());
        mapManager.start();
    }

    /** The last step before the app ends its process: the web pages' cookies are written out. */
    public void cleanup() {
        android.webkit.CookieManager.getInstance().flush();
    }
}

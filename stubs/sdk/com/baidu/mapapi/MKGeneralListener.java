/* Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.MKGeneralListener), which cannot be had: called members only. */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}

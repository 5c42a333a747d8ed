/* Stand-in for the Baidu location SDK 3.x (com.baidu.location.BDLocationListener): called members only. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}

/* Stand-in for the Baidu location SDK 3.x (com.baidu.location.LocationClientOption): the options the client is given. */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    /**
     * The type is ignored here; the SDK returns fixes in the coordinate type given.
     */
    public void setCoorType(String type) {
    }
}

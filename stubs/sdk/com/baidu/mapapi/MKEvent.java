/* Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.MKEvent): the error codes the manager reports. */
package com.baidu.mapapi;

public final class MKEvent {
    public static final int ERROR_NETWORK_CONNECT = 2;
    public static final int ERROR_PERMISSION_DENIED = 300;

    private MKEvent() {
    }
}

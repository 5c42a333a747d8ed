/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which is not served by a package
 * registry. Only the members the app calls. The app's WeChat handle.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}

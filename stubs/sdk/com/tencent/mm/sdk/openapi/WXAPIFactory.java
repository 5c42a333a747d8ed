/*
 * Stand-in for the WeChat open SDK: makes the app's WeChat handle. WeChat counts as installed when
 * its package is on the device; a request is handed to it as a SEND intent, and refused when
 * WeChat is missing. The last request sent is kept in lastRequest, for tests to read.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class WXAPIFactory {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The last request handed to sendReq, sent or refused. */
    public static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            // Only a SendMessageToWX.Req goes out, as a plain-text SEND intent with the title and
            // web page URL; description and thumbData are dropped, though the real SDK passes them
            // on to WeChat.
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                if (!isWXAppInstalled() || !(req instanceof SendMessageToWX.Req)) {
                    return false;
                }
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
                        .setType("text/plain").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Intent.EXTRA_SUBJECT, send.message.title)
                        .putExtra(Intent.EXTRA_TEXT, send.message.mediaObject.webpageUrl)
                        .putExtra("appId", appId).putExtra("scene", send.scene)
                        .putExtra("transaction", send.transaction);
                context.startActivity(intent);
                return true;
            }
        };
    }
}

/* Stand-in for the WeChat open SDK: a shared message around a media object. */
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public final WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

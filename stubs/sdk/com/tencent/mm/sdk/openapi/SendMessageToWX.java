/* Stand-in for the WeChat open SDK: sharing a message to a chat (scene 0) or the timeline (1). */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static final class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}

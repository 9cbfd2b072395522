/*
 * Stand-in for the WeChat share SDK (no served package has this package name). There is no WeChat
 * app here: registerApp succeeds, the supported API level is 0, and sendReq logs the request (tag
 * "WXAPI") and returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public int getWXAppSupportAPI() {
                return 0;
            }

            public boolean sendReq(BaseReq req) {
                StringBuilder text = new StringBuilder("sendReq app=" + appId + " transaction=" + req.transaction);
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                    text.append(" scene=").append(send.scene).append(" title=").append(send.message.title)
                            .append(" description=").append(send.message.description);
                    if (send.message.mediaObject instanceof WXWebpageObject)
                        text.append(" webpage=").append(((WXWebpageObject) send.message.mediaObject).webpageUrl);
                }
                Log.i("WXAPI", text.toString());
                return false;
            }
        };
    }
}

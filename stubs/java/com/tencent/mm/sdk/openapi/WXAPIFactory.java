// Stand-in for the old WeChat SDK's WXAPIFactory: its IWXAPI pays nothing (sendReq answers false); not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static BaseReq m_lastReq;

    public static IWXAPI createWXAPI(Context context, String sAppId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                m_lastReq = req;
                return false;
            }
        };
    }

    /**
     * For tests only: the last request given to sendReq, or null.
     */
    public static BaseReq getLastReqForTest() {
        return m_lastReq;
    }
}

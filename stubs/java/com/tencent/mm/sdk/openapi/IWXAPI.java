// Stand-in for the old WeChat SDK's IWXAPI: the one call PayKindAct makes; not the real SDK.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /**
     * False when WeChat did not take the request.
     */
    boolean sendReq(BaseReq req);
}

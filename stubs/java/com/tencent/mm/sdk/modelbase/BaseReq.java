// Stand-in for the old WeChat SDK's BaseReq: base type of requests sent through IWXAPI; not the real SDK.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

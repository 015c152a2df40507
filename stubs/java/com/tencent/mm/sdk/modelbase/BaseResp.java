// Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk.modelbase), which no registry
// serves: WeChat's answer, handed to IWXAPIEventHandler.onResp. errCode: 0 OK, -1 error,
// -2 user cancel.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}

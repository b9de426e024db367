// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat is not installed here,
// so no request reaches it; the base of every request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    /** One of the ConstantsAPI command types. */
    public abstract int getType();
}

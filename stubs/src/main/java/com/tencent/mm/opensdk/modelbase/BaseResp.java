// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): WeChat is not installed here,
// so no response ever arrives; the base of every response and its error codes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    /** One of the ConstantsAPI command types. */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}

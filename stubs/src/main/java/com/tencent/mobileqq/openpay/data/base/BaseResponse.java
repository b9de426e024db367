// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): QQ is not installed here, so
// no answer arrives; the answer QQ would give, retCode 0 meaning paid.
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode;
    public String retMsg;
}

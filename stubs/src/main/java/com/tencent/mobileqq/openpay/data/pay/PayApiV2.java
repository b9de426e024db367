// Stand-in for the QQ wallet pay SDK (com.tencent.mobileqq.openpay): QQ is not installed here, so
// nothing is paid; a pay request of the second protocol.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApiV2 extends BaseApi {
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String signType;
    public String qqSign;
    public String qqSignType;
    public String transaction;
    public String packageName;
    public String extData;

    @Override
    public boolean checkParams() {
        return super.checkParams() && allSet(partnerId, prepayId, nonceStr, timeStamp, sign);
    }
}

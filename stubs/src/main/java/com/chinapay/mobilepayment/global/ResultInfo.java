// Stand-in for the ChinaPay (UnionPay cloud flash pay) SDK (com.chinapay.mobilepayment): the pay
// app is not installed here; the result a payment returns ("0000" = paid).
package com.chinapay.mobilepayment.global;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    private final String respCode;
    private final String respMsg;
    private final String orderInfo;

    public ResultInfo(String respCode, String respMsg, String orderInfo) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.orderInfo = orderInfo;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}

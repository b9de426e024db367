// Stand-in for the HMS pay request (no registry serves HMS).
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String url;
    public String sign;
    public String merchantName;
    public String serviceCatalog;

    @Override
    public String toString() {
        return "PayReq{productName=" + productName + ", merchantId=" + merchantId + ", applicationID="
                + applicationID + ", amount=" + amount + ", requestId=" + requestId + ", currency=" + currency + "}";
    }
}

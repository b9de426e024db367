// Stand-in for the Honor app-market joint SDK (com.hihonor.appmarketjointsdk, s49gmc): the Honor
// market service is not rebuilt here; a request of one business type (BizTypeCode).
package com.hihonor.appmarketjointsdk.bean;

public class ApiRequest {
    private final int bizType;

    public ApiRequest(int bizType) {
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }
}

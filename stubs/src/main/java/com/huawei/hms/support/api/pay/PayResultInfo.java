// Stand-in for the HMS payment outcome (no registry serves HMS).
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    private final int returnCode;

    public PayResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}

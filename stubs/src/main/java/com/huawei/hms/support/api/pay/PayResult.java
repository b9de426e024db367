// Stand-in for the HMS pay call result (no registry serves HMS).
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Status;

public class PayResult {
    private final Status status;

    public PayResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}

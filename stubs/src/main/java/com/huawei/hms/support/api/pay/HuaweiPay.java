// Stand-in for HMS pay (no registry serves HMS). Billing is not rebuilt: every pay request fails
// (HMS missing) and no intent carries a paid result, so nothing is ever paid.
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;

public class HuaweiPay {
    public static final Api<Object> PAY_API = new Api<>();

    public static final class HuaweiPayApi {
        public static PendingResult<PayResult> pay(HuaweiApiClient client, PayReq request) {
            return new PendingResult<>(new PayResult(new Status(ConnectionResult.SERVICE_MISSING)));
        }

        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return null;
        }
    }
}

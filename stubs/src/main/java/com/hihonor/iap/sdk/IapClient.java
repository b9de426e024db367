// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// environment is never ready and no order intent can be made: both tasks fail, unpaid.
package com.hihonor.iap.sdk;

import android.content.Intent;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.tasks.Task;

public class IapClient {
    /** The Honor IAP service is not installed on this device. */
    static final int ERR_SERVICE_MISSING = 1;

    IapClient() {
    }

    public Task<IsEnvReadyResult> checkEnvReady() {
        return Task.failed(new ApiException(ERR_SERVICE_MISSING, "Honor IAP service is not available"));
    }

    public Task<OrderIntentResult> createProductOrderIntentWithPrice(ProductOrderIntentWithPriceReq req) {
        return Task.failed(new ApiException(ERR_SERVICE_MISSING, "Honor IAP service is not available"));
    }

    /** The intent that opens the payment screen of an order. */
    public static class OrderIntentResult {
        private final Intent intent;

        OrderIntentResult(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}

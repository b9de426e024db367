// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// payment screen never returns; reads a payment result from its intent extras.
package com.hihonor.iap.sdk.utils;

import android.content.Intent;

import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

public final class IapUtil {
    static final String EXTRA_PURCHASE_PRODUCT_INFO = "purchaseProductInfo";

    private IapUtil() {
    }

    /** The result carried by the intent, or null when it carries none. */
    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String info = data != null ? data.getStringExtra(EXTRA_PURCHASE_PRODUCT_INFO) : null;
        if (info == null) {
            return null;
        }
        PurchaseResultInfo result = new PurchaseResultInfo();
        result.setPurchaseProductInfo(info);
        return result;
    }
}

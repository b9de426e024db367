// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// client it gives fails every call: unpaid.
package com.hihonor.iap.sdk;

import android.content.Context;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Context context, String appId, String cpId) {
        return new IapClient();
    }
}

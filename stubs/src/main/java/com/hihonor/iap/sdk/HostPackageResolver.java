// Stand-in for the Honor IAP SDK (com.hihonor.iap): no Honor payment service exists here, so the
// host app is never found; names the app that hosts the purchase service.
package com.hihonor.iap.sdk;

import android.content.Context;

public final class HostPackageResolver {
    static final String HOST_PACKAGE = "com.hihonor.id";

    private HostPackageResolver() {
    }

    public static String getServicePackageName(Context context) {
        return HOST_PACKAGE;
    }
}

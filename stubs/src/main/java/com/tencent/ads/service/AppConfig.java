// Stand-in for the Tencent ad SDK's app settings (com.tencent.ads.service): no offset under the
// landing page's title.
package com.tencent.ads.service;

public final class AppConfig {
    private AppConfig() {
    }

    public static int getAdLandingPageOffset() {
        return 0;
    }
}

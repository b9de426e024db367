// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad"; the app an ad promotes, as the rules require it be described.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getPermissionsUrl();

    String getDescriptionUrl();

    String getPrivacyAgreement();

    String getVersionName();
}

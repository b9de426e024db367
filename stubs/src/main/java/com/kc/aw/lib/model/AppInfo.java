// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the app an ad promotes.
package com.kc.aw.lib.model;

import com.kc.ads.WechatExt;

public class AppInfo {
    public String icon_url;
    public String name;
    public String package_name;
    public String appVersion;
    public String developers;
    public String privacyProtocolUrl;
    public String permissionProtocolUrl;
    public String functionDescUrl;
    public WechatExt wechatExt;

    public void setIcon_url(String iconUrl) {
        this.icon_url = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_name(String packageName) {
        this.package_name = packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public void setPrivacyProtocolUrl(String url) {
        this.privacyProtocolUrl = url;
    }

    public void setPermissionProtocolUrl(String url) {
        this.permissionProtocolUrl = url;
    }

    public void setFunctionDescUrl(String url) {
        this.functionDescUrl = url;
    }

    public void setWechatExt(WechatExt wechatExt) {
        this.wechatExt = wechatExt;
    }
}

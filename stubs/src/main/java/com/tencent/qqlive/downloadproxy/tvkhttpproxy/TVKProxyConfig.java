// Stand-in for the TVK download proxy's configuration: the cookie, user data and request switches
// the app hands it. The SDK's authorisation can't be had here, so it is never authorised.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.TVKCommParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TVKProxyConfig {
    private static final TVKProxyConfig INSTANCE = new TVKProxyConfig();
    private final Map<String, Object> userData = new ConcurrentHashMap<>();
    private String cookie = "";
    private boolean enableXmlParser = true;

    public static TVKProxyConfig getInstance() {
        return INSTANCE;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie == null ? "" : cookie;
    }

    public boolean isEnableXmlParser() {
        return enableXmlParser;
    }

    public void setEnableXmlParser(boolean enable) {
        enableXmlParser = enable;
    }

    public void setUserData(String key, Object value) {
        userData.put(key, value);
    }

    /** The ckey encryption version; 0 without the ckey library. */
    public int getEncryptVer() {
        return 0;
    }

    public String getPlatform() {
        return BaseInfo.getPlatform();
    }

    public String getStaGuid() {
        return TVKCommParams.getStaGuid();
    }

    public boolean isAuthorized() {
        return false;
    }
}

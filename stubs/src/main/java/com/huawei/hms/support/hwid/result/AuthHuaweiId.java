// Stand-in for a signed-in Huawei ID (no registry serves HMS).
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private final String accessToken;
    private final String openId;

    public AuthHuaweiId(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}

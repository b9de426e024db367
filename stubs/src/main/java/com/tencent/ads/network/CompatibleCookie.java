// Stand-in for the Tencent ad SDK's stored cookie (com.tencent.ads.network): a cookie with the
// time it expires.
package com.tencent.ads.network;

import java.net.HttpCookie;
import java.util.Date;

public class CompatibleCookie {
    private final HttpCookie cookie;
    private final Date expiredTime;

    public CompatibleCookie(HttpCookie cookie, Date expiredTime) {
        this.cookie = cookie;
        this.expiredTime = expiredTime;
    }

    public HttpCookie getCookie() {
        return cookie;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }
}

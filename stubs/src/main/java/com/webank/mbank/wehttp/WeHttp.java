// Stand-in for the WeBank HTTP client (com.webank.mbank.wehttp) of its face verification SDK: the
// shared client that requests are posted through; the verification server is not reachable here,
// so every request fails (see WeOkHttp.PostReq).
package com.webank.mbank.wehttp;

public final class WeHttp {
    private static final WeOkHttp CLIENT = new WeOkHttp();

    private WeHttp() {
    }

    public static WeOkHttp.PostReq post(String url) {
        return CLIENT.post(url);
    }
}

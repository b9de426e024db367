// Stand-in for the TVK download proxy's vkey CGI request (vinfo), made for the native P2P engine,
// which takes the reply. Neither the CGI nor the engine is reachable here, so nothing is sent.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

public class TVKCGIVkeyRequest {
    private final int requestType;
    private final TVKVkeyRequestParams params;
    private boolean useIpv6Dns;

    public TVKCGIVkeyRequest(int requestType, TVKVkeyRequestParams params) {
        this.requestType = requestType;
        this.params = params;
    }

    public void setIsVkeyUseIpv6Dns(boolean useIpv6Dns) {
        this.useIpv6Dns = useIpv6Dns;
    }

    public void executeRequest() {
    }
}

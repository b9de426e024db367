// Stand-in for the TVK download proxy's video-info CGI request (vinfo), made for the native P2P
// engine, which takes the reply. Neither the CGI nor the engine is reachable here, so nothing is sent.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

public class TVKCGIVInfoRequest {
    private final int requestType;
    private final TVKVinfoRequestParams params;
    private boolean useIpv6Dns;

    public TVKCGIVInfoRequest(int requestType, TVKVinfoRequestParams params) {
        this.requestType = requestType;
        this.params = params;
    }

    public void setIsVinfoUseIpv6Dns(boolean useIpv6Dns) {
        this.useIpv6Dns = useIpv6Dns;
    }

    public void executeRequest() {
    }
}

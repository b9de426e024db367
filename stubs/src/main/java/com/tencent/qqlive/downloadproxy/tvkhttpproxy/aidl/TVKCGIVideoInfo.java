// Stand-in for the TVK download proxy's VOD CGI reply as it crosses the proxy service: the play URL
// and the server's error code.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

public class TVKCGIVideoInfo {
    private String playUrl;
    private int errCode;

    public String getPlayUrl() {
        return playUrl;
    }

    public int getErrCode() {
        return errCode;
    }
}

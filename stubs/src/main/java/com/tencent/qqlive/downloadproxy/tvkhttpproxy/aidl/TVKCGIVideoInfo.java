// Stand-in for the TVK download proxy's VOD CGI reply as it crosses the proxy service: the play URL,
// the server's error code, and the format and source (offline copy or not) of the play.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

public class TVKCGIVideoInfo {
    private String playUrl;
    private int errCode;
    private String actualFormat;
    private boolean localVideo;

    public String getPlayUrl() {
        return playUrl;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setActualFormat(String actualFormat) {
        this.actualFormat = actualFormat;
    }

    public void setIsLocalVideo(boolean localVideo) {
        this.localVideo = localVideo;
    }
}

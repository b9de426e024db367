// Stand-in for the TVK video-info JCE struct of the app part of a request: a plain holder of the
// fields the request code sets (no JCE encoding is done here).
package com.tencent.qqlive.ona.protocol.jce;

public class TVK_AppInfo {
    public String appVersion = "";
    public String platform = "";
    public int incVer;
    public int playerCapacity;
    public int hevcLevel;
    public int drm;
    public int spwm;
    public int spaudio;
    public int capabilityVersion;
    public int spvideo;
    public int defnPayFlag;
    public int spsrt;
    public int playFlag;
    public int dlFlag;
    public int multiFormatFlag;
    public int streamFlag;
}

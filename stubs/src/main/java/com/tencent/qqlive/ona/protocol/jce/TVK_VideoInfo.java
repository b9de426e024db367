// Stand-in for the TVK video-info JCE struct of the video part of a request: a plain holder of the
// fields the request code sets (no JCE encoding is done here).
package com.tencent.qqlive.ona.protocol.jce;

public class TVK_VideoInfo {
    public String pageInfo = "";
    public String vid = "";
    public String preVid = "";
    public String format = "";
    public int defnSrc;
    public int formatId;
    public String linkVid = "";
    public String scene = "";
}

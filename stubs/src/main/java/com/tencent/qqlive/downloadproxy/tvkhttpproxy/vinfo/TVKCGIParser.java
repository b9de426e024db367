// Stand-in for the TVK download proxy's parser of the video-info CGI's XML reply (vinfo). That
// reply's layout isn't known here, so nothing is read from it: init() fails.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.TVKCGIVideoInfo;

public class TVKCGIParser {
    private final String xml;

    public TVKCGIParser(String xml) {
        this.xml = xml;
    }

    public boolean init() {
        return false;
    }

    public TVKCGIVideoInfo parseVideoInfo() {
        return null;
    }
}

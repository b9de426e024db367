// Stand-in for the TVK player SDK's VOD video info (the VOD CGI reply): no VOD server is reached
// here, so it holds the reply's fields at their empty values.
package com.tencent.qqlive.multimedia.tvkplayer.vodcgi;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.logo.TVKLogo;

import java.util.ArrayList;

public class TVKVideoInfo extends TVKNetVideoInfo {
    private final ArrayList<TVKLogo> logoList = new ArrayList<>();
    private String logoUrl = "";
    private int videoType;
    private String playUrl;
    private int errCode;
    private int width;
    private int height;

    public ArrayList<TVKLogo> getLogoList() {
        return logoList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}

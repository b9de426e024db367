// Stand-in for the Tencent ad SDK's video-info (Lview) request (com.tencent.ads.data): no ad
// server is reached here, so every request ends with the SDK's no-ad code 101 and no items.
package com.tencent.ads.data;

import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

public class VideoInfo {
    private final ErrorCode errorCode = new ErrorCode(101, "");

    public VideoInfo(AdRequest req) {
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getAid() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getVideoDuration() {
        return null;
    }

    public String isVip() {
        return null;
    }

    public String getAdFlag() {
        return null;
    }

    public String getTpid() {
        return null;
    }

    public String getVid2aid() {
        return null;
    }

    public AdItem[] getAdItem() {
        return null;
    }

    public int getMerged() {
        return 0;
    }

    public String getOid2url() {
        return null;
    }

    public String getId() {
        return null;
    }

    public String getBr() {
        return null;
    }

    public String getHlsUrl() {
        return null;
    }
}

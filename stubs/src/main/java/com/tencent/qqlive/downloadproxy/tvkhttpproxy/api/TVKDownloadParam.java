// Stand-in for the TVK download proxy's offline download order: which video and format, and how.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

import java.util.Map;

public class TVKDownloadParam {
    private final String globalId;
    private final String vid;
    private final String format;
    private final boolean charge;
    private final boolean drm;
    private final int recordType;
    private final Map<String, String> requestExtParamMap;

    public TVKDownloadParam(String globalId, String vid, String format, boolean charge, boolean drm, int recordType,
                            Map<String, String> requestExtParamMap) {
        this.globalId = globalId;
        this.vid = vid;
        this.format = format;
        this.charge = charge;
        this.drm = drm;
        this.recordType = recordType;
        this.requestExtParamMap = requestExtParamMap;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getVid() {
        return vid;
    }

    public String getFormat() {
        return format;
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isDrm() {
        return drm;
    }

    public int getRecordType() {
        return recordType;
    }

    public Map<String, String> getRequestExtParamMap() {
        return requestExtParamMap;
    }
}

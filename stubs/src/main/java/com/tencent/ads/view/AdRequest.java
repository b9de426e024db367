// Stand-in for the Tencent ad SDK's ad request (com.tencent.ads.view): a plain bean of what the
// request carries, with its monitor and the response attached to it.
package com.tencent.ads.view;

import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdResponse;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String vid;
    private final String cid;
    private final int adType;
    private String aid;
    private String tpid;
    private String fmt;
    private int pu;
    private String requestId = String.valueOf(System.currentTimeMillis());
    private boolean lviewRequested;
    private AdResponse adResponse;
    private AdListener adListener;
    private final AdMonitor adMonitor = new AdMonitor();
    private final Map<String, String> requestInfoMap = new HashMap<>();
    private final Map<String, Object> appStrategy = new HashMap<>();

    public AdRequest(String vid, String cid, int adType) {
        this.vid = vid;
        this.cid = cid;
        this.adType = adType;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    public int getAdType() {
        return adType;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTpid() {
        return tpid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public String getFmt() {
        return fmt;
    }

    public int getPu() {
        return pu;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public boolean isLivewRequested() {
        return lviewRequested;
    }

    public void setLviewRequested(boolean lviewRequested) {
        this.lviewRequested = lviewRequested;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdMonitor getAdMonitor() {
        return adMonitor;
    }

    public Map<String, String> getRequestInfoMap() {
        return requestInfoMap;
    }

    public Object getAppStrategy(String key) {
        return appStrategy.get(key);
    }
}

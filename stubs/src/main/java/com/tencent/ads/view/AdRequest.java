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
    private Map<String, String> requestInfoMap = new HashMap<>();
    private Map<String, String> appInfoMap;
    private Map<String, String> reportInfoMap;
    private String key;
    private int zcIndex;
    private int zcTime;
    private String liveSpotMsg;
    private String uin;
    private String mid;
    private String sdtfrom;
    private String platform;
    private String guid;
    private String loginCookie;
    private String playMode;
    private int live;
    private boolean cache;
    private long videoDura;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setZCIndex(int zcIndex) {
        this.zcIndex = zcIndex;
    }

    public void setZCTime(int zcTime) {
        this.zcTime = zcTime;
    }

    public void setLiveSpotMsg(String liveSpotMsg) {
        this.liveSpotMsg = liveSpotMsg;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setFmt(String fmt) {
        this.fmt = fmt;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSdtfrom(String sdtfrom) {
        this.sdtfrom = sdtfrom;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    /** A null map leaves an empty one. */
    public void setRequestInfoMap(Map<String, String> requestInfoMap) {
        this.requestInfoMap = requestInfoMap == null ? new HashMap<>() : requestInfoMap;
    }

    public void setAppInfoMap(Map<String, String> appInfoMap) {
        this.appInfoMap = appInfoMap;
    }

    public void setReportInfoMap(Map<String, String> reportInfoMap) {
        this.reportInfoMap = reportInfoMap;
    }

    /** "NORMAL" asks for ads, "CONTROL" only for the schedule. */
    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public void setVideoDura(long videoDura) {
        this.videoDura = videoDura;
    }

    /** The viewer: 0 guest, 1 signed in, 2 vip, 11 with a supplement card. */
    public void setPu(int pu) {
        this.pu = pu;
    }
}

// Stand-in for the TVK player SDK's description of an online video: play type, video id, album id.
package com.tencent.qqlive.multimedia.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TVKPlayerVideoInfo {
    private final Map<String, String> reportInfoMap = new HashMap<>();
    private final Map<String, String> extraRequestParamsMap = new HashMap<>();
    private final int playType;
    private final String vid;
    private String cid;

    public TVKPlayerVideoInfo(int playType, String vid, String cid) {
        this.playType = playType;
        this.vid = vid;
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }

    public Map<String, String> getReportInfoMap() {
        return reportInfoMap;
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return extraRequestParamsMap;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void addExtraRequestParamsMap(String key, String value) {
        extraRequestParamsMap.put(key, value);
    }

    private final Map<String, String> proxyExtraMap = new HashMap<>();
    private boolean needCharge;

    /** Extra parameters for the download proxy's play request. */
    public void addProxyExtraMap(String key, String value) {
        proxyExtraMap.put(key, value);
    }

    public Map<String, String> getProxyExtraMap() {
        return proxyExtraMap;
    }

    /** Whether the video is paid for; none is marked so here. */
    public boolean isNeedCharge() {
        return needCharge;
    }

    private final Map<String, String> adRequestParamMap = new HashMap<>();
    private final Map<String, String> adParamsMap = new HashMap<>();
    private final Map<String, String> adReportInfoMap = new HashMap<>();
    private final Map<String, String> configMap = new HashMap<>();
    private Object extraObject;

    /** Extra parameters for the ad request, the ad SDK's app info and its report info. */
    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }

    public Map<String, String> getAdParamsMap() {
        return adParamsMap;
    }

    public Map<String, String> getAdReportInfoMap() {
        return adReportInfoMap;
    }

    /** A config value of this video, or def when it isn't set. */
    public String getConfigMapValue(String key, String def) {
        String value = configMap.get(key);
        return value == null ? def : value;
    }

    /** An object the app attaches to the video (e.g. a view to show ads in), null when none. */
    public Object getExtraObject() {
        return extraObject;
    }
}

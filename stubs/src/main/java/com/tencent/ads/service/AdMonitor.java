// Stand-in for the Tencent ad SDK's load monitor (com.tencent.ads.service): holds what the ad view
// and loader record for the monitor report. Reports are dropped here (see AdPing).
package com.tencent.ads.service;

import com.tencent.ads.view.ErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdMonitor {
    public final TrueView trueView = new TrueView();
    private final List<String> oids = new ArrayList<>();
    private String requestId;
    private String movieId;
    private String aid;
    private String tpid;
    private String soid;
    private String merge;
    private int adType;
    private int videoDuration;
    private int currentAdIndex;
    private long aid2oid;
    private long vid2aid;
    private long oid2url;
    private long startReqTime;
    private long startFbt;
    private long fbt;
    private boolean preLoad;
    private boolean isskip;
    private ErrorCode errorCode;
    private Object[] adQualityArray;
    private Map<String, String> otherInfo;

    public static class TrueView {
        public boolean isExist;
        public boolean isUserClose;
        public String oid;
        public int adDuration;
        public int playDuration;
    }

    public void init() {
        oids.clear();
        errorCode = null;
        isskip = false;
        startFbt = 0;
        fbt = 0;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setMerge(String merge) {
        this.merge = merge;
    }

    public void setAdType(int adType, boolean ignored) {
        this.adType = adType;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setCurrentAdIndex(int currentAdIndex) {
        this.currentAdIndex = currentAdIndex;
    }

    public void setAid2oid(long aid2oid) {
        this.aid2oid = aid2oid;
    }

    public void setVid2aid(long vid2aid) {
        this.vid2aid = vid2aid;
    }

    public void setOid2url(long oid2url) {
        this.oid2url = oid2url;
    }

    public void setStartReqTime(long startReqTime) {
        this.startReqTime = startReqTime;
    }

    public void setStartFbt() {
        startFbt = System.currentTimeMillis();
    }

    public void setFbt() {
        fbt = System.currentTimeMillis() - startFbt;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }

    public void setIsskip(boolean isskip) {
        this.isskip = isskip;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setAdQualityArray(Object[] adQualityArray) {
        this.adQualityArray = adQualityArray;
    }

    public void setOtherInfo(Map<String, String> otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void addOid(String oid) {
        oids.add(oid);
    }
}

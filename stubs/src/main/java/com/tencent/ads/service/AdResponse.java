// Stand-in for the Tencent ad SDK's ad response (com.tencent.ads.service): a plain bean of what
// the loader writes and the ad view reads.
package com.tencent.ads.service;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.view.AdRequest;

public class AdResponse {
    private final AdRequest adRequest;
    private final int type;
    private AdItem[] adItemArray;
    private String aid;
    private String oaid;
    private String tpid;
    private String isVip;
    private String adFlag;
    private int videoDuration;

    public AdResponse(AdRequest adRequest, AdItem[] adItemArray, String aid, int type) {
        this.adRequest = adRequest;
        this.adItemArray = adItemArray;
        this.aid = aid;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public AdItem[] getAdItemArray() {
        return adItemArray;
    }

    public void setAdItemArray(AdItem[] adItemArray) {
        this.adItemArray = adItemArray;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getAdFlag() {
        return adFlag;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}

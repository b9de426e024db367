/*
 * Collects AdQuality records for one ad video, identified by vid and oid, and turns them into a
 * report. addItem ignores nulls, and getPageViewCost sums each record's shown duration, so 1200
 * and 800 give 2000. toJsonObject emits vid, oid and a landingStats array built from each record's
 * own JSON.
 */
package com.tencent.ads.service;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告视频子项的质量统计数据
 *
 */
public class AdMediaItemStat {

    private ArrayList<AdQuality> mAQualities = new ArrayList<AdQuality>();

    private String vid;

    private long oid;

    /**
     * videott and videopt are kept and exposed through accessors, but neither toJsonObject nor
     * toString includes them.
     */
    private long videott;

    private long videopt;

    public AdMediaItemStat(String vid, long oid) {
        this.vid = vid;
        this.oid = oid;
    }

    /**
     * Leaves vid null and oid 0 until the setters run.
     */
    public AdMediaItemStat() {
    }

    public void addItem(AdQuality aq) {
        if (aq != null) {
            mAQualities.add(aq);
        }
    }

    public long getOid() {
        return oid;
    }

    public long getPageViewCost() {
        long cost = 0;

        for (AdQuality aq : mAQualities) {
            if (aq != null) {
                cost += aq.getShownDuration();
            }
        }
        return cost;
    }

    public String getVid() {
        return vid;
    }

    public long getVideopt() {
        return videopt;
    }

    public long getVideott() {
        return videott;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideopt(long videopt) {
        this.videopt = videopt;
    }

    public void setVideott(long videott) {
        this.videott = videott;
    }

    /**
     * Propagates JSONException from put or from an AdQuality's own conversion.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = null;
        JSONArray jsonArray = new JSONArray();
        for (AdQuality aq : mAQualities) {
            if (aq != null) {
                jsonArray.put(aq.toJsonObject());
            }
        }

        // 没有质量统计时返回null
        if (jsonArray.length() > 0) {
            json = new JSONObject();
            json.put("vid", vid);
            json.put("oid", oid);
            json.put("landingStats", jsonArray);

        }

        return json;
    }

    @Override
    public String toString() {
        return "vid=" + vid + ",oid=" + oid + "#" + mAQualities;
    }

}

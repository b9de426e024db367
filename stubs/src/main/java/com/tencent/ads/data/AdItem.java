// Stand-in for the Tencent ad SDK's ad item (com.tencent.ads.data): a plain bean. No ad loads
// here, so none is ever made by the SDK.
package com.tencent.ads.data;

import java.util.ArrayList;

public class AdItem {
    private String vid;
    private String type;
    private long oid;
    private int duration;
    private long fileSize;
    private int lcount;
    private String clickUrl;
    private String clickTextDesc;
    private String openUrlType;
    private boolean clicked;
    private boolean fullScreenClickable;
    private boolean trueview;
    private ArrayList<String> urlList;
    private ReportItem reportItem;
    private ReportItem[] reportClickItems;
    private AdVideoItem adVideoItem;

    public String getVid() {
        return vid;
    }

    public String getType() {
        return type;
    }

    public long getOid() {
        return oid;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getLcount() {
        return lcount;
    }

    public void setLcount(int lcount) {
        this.lcount = lcount;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickTextDesc() {
        return clickTextDesc;
    }

    public String getOpenUrlType() {
        return openUrlType;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isFullScreenClickable() {
        return fullScreenClickable;
    }

    public boolean isTrueview() {
        return trueview;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public ReportItem getReportItem() {
        return reportItem;
    }

    public ReportItem[] getReportClickItems() {
        return reportClickItems;
    }

    public AdVideoItem getAdVideoItem() {
        return adVideoItem;
    }

    public void setAdVideoItem(AdVideoItem adVideoItem) {
        this.adVideoItem = adVideoItem;
    }
}

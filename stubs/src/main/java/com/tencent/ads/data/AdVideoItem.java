// Stand-in for the Tencent ad SDK's playable ad video (com.tencent.ads.data): a plain bean.
package com.tencent.ads.data;

import java.util.ArrayList;

public class AdVideoItem {
    private final String vid;
    private final String format;
    private int duration;
    private long fileSize;
    private String savePath;
    private ArrayList<String> urlList;
    private int codeFormat;
    private int codeRate;
    private boolean cache;
    private boolean streaming;

    public AdVideoItem(String vid, String format) {
        this.vid = vid;
        this.format = format;
    }

    public AdVideoItem(boolean streaming, ArrayList<String> urlList, int duration) {
        this(null, null);
        this.streaming = streaming;
        this.urlList = urlList;
        this.duration = duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

    public void setCodeFormat(int codeFormat) {
        this.codeFormat = codeFormat;
    }

    public void setCodeRate(int codeRate) {
        this.codeRate = codeRate;
    }

    public void setIsCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setIsStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public String getVid() {
        return vid;
    }

    /** The format (definition) of the clip. */
    public String getDefinition() {
        return format;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getCodeFormat() {
        return codeFormat;
    }

    public int getCodeRate() {
        return codeRate;
    }

    public boolean isCache() {
        return cache;
    }
}

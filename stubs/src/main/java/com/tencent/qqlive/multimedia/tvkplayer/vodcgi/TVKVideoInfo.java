// Stand-in for the TVK player SDK's VOD video info (the VOD CGI reply): no VOD server is reached
// here, so it holds the reply's fields at their empty values.
package com.tencent.qqlive.multimedia.tvkplayer.vodcgi;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.logo.TVKLogo;

import java.util.ArrayList;

public class TVKVideoInfo extends TVKNetVideoInfo {
    private final ArrayList<TVKLogo> logoList = new ArrayList<>();
    private String logoUrl = "";
    private int videoType;
    private String playUrl;
    private int errCode;
    private int width;
    private int height;

    public ArrayList<TVKLogo> getLogoList() {
        return logoList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    // The reply's parts that the VOD parser fills in: definitions, clips, picture and video fields.
    private final ArrayList<DefnInfo> definitionList = new ArrayList<>();
    private final ArrayList<Section> sectionList = new ArrayList<>();
    private final ArrayList<SubTitle> subTitleList = new ArrayList<>();
    private String[] clipUrls;
    private String[] backupUrls;
    private float whRadio;
    private String sha;
    private String fileName;
    private long fileSize;
    private String bitrate;
    private boolean encrypted;
    private int encodeType;
    private int mediaVideoType;
    private String vid;
    private String title;
    private int ifTag;
    private String actionUrl;
    private int containerType;
    private long startPos;
    private long endPos;
    private int prePlayTime;
    private int payCh;
    private int mediaVideoState;
    private int st;
    private int limit;
    private int status;
    private String drmKey;
    private String lnk;
    private String wanIP;
    private String pictureList;
    private int plType;
    private int duration;

    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void addDefinition(DefnInfo defn) { definitionList.add(defn); }
    public void addSection(Section section) { sectionList.add(section); }
    public ArrayList<Section> getSectionList() { return sectionList; }
    public void addLogo(TVKLogo logo) { logoList.add(logo); }
    public void addSubTitle(SubTitle subTitle) { subTitleList.add(subTitle); }
    public void setClipUrls(String[] clipUrls) { this.clipUrls = clipUrls; }
    public String[] getClipUrls() { return clipUrls; }
    public void setBackupUrls(String[] backupUrls) { this.backupUrls = backupUrls; }
    public void setWHRadio(float whRadio) { this.whRadio = whRadio; }
    public void setSha(String sha) { this.sha = sha; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setBitrate(String bitrate) { this.bitrate = bitrate; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public void setEncodeType(int encodeType) { this.encodeType = encodeType; }
    public void setMediaVideoType(int mediaVideoType) { this.mediaVideoType = mediaVideoType; }
    public void setVid(String vid) { this.vid = vid; }
    public void setTitle(String title) { this.title = title; }
    public void setIfTag(int ifTag) { this.ifTag = ifTag; }
    public void setActionUrl(String actionUrl) { this.actionUrl = actionUrl; }
    public void setContainerType(int containerType) { this.containerType = containerType; }
    public void setStartPos(long startPos) { this.startPos = startPos; }
    public void setEndPos(long endPos) { this.endPos = endPos; }
    public void setPrePlayTime(int prePlayTime) { this.prePlayTime = prePlayTime; }
    public void setPayCh(int payCh) { this.payCh = payCh; }
    public void setMediaVideoState(int mediaVideoState) { this.mediaVideoState = mediaVideoState; }
    public void setSt(int st) { this.st = st; }
    public void setLimit(int limit) { this.limit = limit; }
    public void setStatus(int status) { this.status = status; }
    public void setDrmKey(String drmKey) { this.drmKey = drmKey; }
    public void setLnk(String lnk) { this.lnk = lnk; }
    public void setWanIP(String wanIP) { this.wanIP = wanIP; }
    public void setPictureList(String pictureList) { this.pictureList = pictureList; }
    public void setPLType(int plType) { this.plType = plType; }
    public void setDuration(int duration) { this.duration = duration; }

    /** One clip of the video: its length in seconds, key id and size in bytes. */
    public static class Section {
        private double duration;
        private String keyId;
        private int fileSize;

        public void setDuration(double duration) { this.duration = duration; }
        public double getDuration() { return duration; }
        public void setKeyId(String keyId) { this.keyId = keyId; }
        public void setFileSize(int fileSize) { this.fileSize = fileSize; }
        public int getFileSize() { return fileSize; }
    }
}

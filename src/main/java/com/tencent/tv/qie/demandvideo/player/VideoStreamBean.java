/*
 * Holds one video stream's metadata as a plain serializable object: twenty-four descriptive fields
 * followed by five boolean format flags, each with its own getter and setter. No method reads or
 * combines another field, so the class does no validation, conversion or defaulting, and a getter
 * returns whatever its matching setter last received. Until set, int and long fields read 0, the
 * flags read false and String fields read null. Videobean carries one instance next to its list of
 * lines.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object be written out through Java serialization, and
 * every field is a primitive or a String, so nothing else held here needs to be serializable.
 */
public class VideoStreamBean implements Serializable {

    private int status;
    private int type;
    private String bucket;
    private String imageKey;
    private int resourceId;
    private String streamName;
    private int categoryId;
    /**
     * startTime and endTime are longs, unlike the int ids and counters, so they can hold values
     * beyond the int range; this class fixes no unit for them.
     */
    private long startTime;
    private long endTime;
    private int checkStatus;
    private int userId;
    private String userName;
    /**
     * duration is stored on its own, and nothing here checks it against the difference between
     * startTime and endTime.
     */
    private int duration;
    private String roomId;
    private String persistentId;
    private String title;
    private int clear;
    private int image;
    private String categoryName;
    /**
     * The CDN fields are stored exactly as given; cdnStartTime and cdnEndTime are independent of
     * startTime and endTime, and nothing orders one pair against the other.
     */
    private int cdnType;
    private long cdnStartTime;
    private long cdnEndTime;
    private int imageCdnType;
    private String imageUrl;

    /**
     * The five format flags are independent booleans: any number of them, from none to all five,
     * may be true at once, because nothing in the class keeps them exclusive.
     */
    private boolean flv;
    private boolean m3u8;
    private boolean mp4;
    private boolean file;
    private boolean p2p;

    public String getBucket() {
        return bucket;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCdnEndTime() {
        return cdnEndTime;
    }

    public long getCdnStartTime() {
        return cdnStartTime;
    }

    public int getCdnType() {
        return cdnType;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getClear() {
        return clear;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getImage() {
        return image;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getUserId() {
        return userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getImageKey() {
        return imageKey;
    }

    public int getImageCdnType() {
        return imageCdnType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFile() {
        return file;
    }

    public boolean isFlv() {
        return flv;
    }

    public boolean isM3u8() {
        return m3u8;
    }

    public boolean isMp4() {
        return mp4;
    }

    public boolean isP2p() {
        return p2p;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCdnEndTime(long cdnEndTime) {
        this.cdnEndTime = cdnEndTime;
    }

    public void setCdnStartTime(long cdnStartTime) {
        this.cdnStartTime = cdnStartTime;
    }

    public void setCdnType(int cdnType) {
        this.cdnType = cdnType;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setClear(int clear) {
        this.clear = clear;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFlv(boolean flv) {
        this.flv = flv;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImageCdnType(int imageCdnType) {
        this.imageCdnType = imageCdnType;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setM3u8(boolean m3u8) {
        this.m3u8 = m3u8;
    }

    public void setMp4(boolean mp4) {
        this.mp4 = mp4;
    }

    public void setP2p(boolean p2p) {
        this.p2p = p2p;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

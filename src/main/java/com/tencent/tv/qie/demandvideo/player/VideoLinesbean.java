/*
 * Plain Serializable data holder with sixteen private fields. Each field has a getter and setter
 * that return and store the value unchanged, with no validation, defaults or derived values.
 */
package com.tencent.tv.qie.demandvideo.player;

import java.io.Serializable;

/**
 * 视频对应清晰度
 */
public class VideoLinesbean implements Serializable {
    private String bucket;//bucket 名称
    /**
     * A raw int code. No constants in this class name its values, which also holds for clear and
     * type, and any int is accepted.
     */
    private int cdnType;
    private int clear;
    /**
     * The unit is not fixed by this class; the value is stored exactly as set.
     */
    private int duration;
    /**
     * An int, so the largest size it can hold is 2147483647.
     */
    private int fileSize;
    private String hash;
    /**
     * Height and width are independent ints with no check that they are positive.
     */
    private int height;
    private String host;
    private String key;
    private String persistentId;//持久化ID
    private int recordId;//记录ID
    private int resourceId;//分辨率id
    /**
     * Stored as set; nothing here orders or deduplicates records by this value.
     */
    private int seq;//记录编号
    private String streamName;//视频名称
    private int type;//视频分辨率类型
    private int width;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public int getCdnType() {
        return cdnType;
    }

    public void setCdnType(int cdnType) {
        this.cdnType = cdnType;
    }

    public int getClear() {
        return clear;
    }

    public void setClear(int clear) {
        this.clear = clear;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

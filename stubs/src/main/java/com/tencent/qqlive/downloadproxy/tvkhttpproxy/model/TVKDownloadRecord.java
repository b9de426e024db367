// Stand-in for the TVK download proxy's record of one offline download, as the native P2P engine
// fills its fields (the engine isn't in this app, so none is ever made).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.model;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadRecord;

public class TVKDownloadRecord implements ITVKDownloadRecord {
    private String recordId;
    private String vid;
    private String format;
    private int downloadType;
    private int accelerateSpeed;
    private long playDuration;
    private int duration;
    private long currentSize;
    private long fileSize;
    private int errorCode;
    private int extendErrorCode;
    private int state;
    private boolean drm;
    private boolean charge;

    @Override
    public String getRecordId() {
        return recordId;
    }

    @Override
    public String getVid() {
        return vid;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public int getAccelerateSpeed() {
        return accelerateSpeed;
    }

    @Override
    public long getPlayDuration() {
        return playDuration;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public long getCurrentSize() {
        return currentSize;
    }

    @Override
    public long getFileSize() {
        return fileSize;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getExtendErrorCode() {
        return extendErrorCode;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isDrm() {
        return drm;
    }

    @Override
    public boolean isCharge() {
        return charge;
    }
}

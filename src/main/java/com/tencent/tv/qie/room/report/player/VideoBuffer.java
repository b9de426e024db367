/*
 * Holds four buffering counters as a plain bean. Each field carries a @JSONField name taken from
 * Constants, so fastjson writes keys such as long_frequency and high_meter rather than the Java
 * field names.
 */
package com.tencent.tv.qie.room.report.player;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 文 件 名: VideoBuffer
 */
public class VideoBuffer {
    /**
     * 记录每次buffer时长
     */
    @JSONField(name = Constants.LONG_FREQUENCY)
    private long langTime;
    /**
     * 记录每次调用播放器记录落地的最大时长
     */
    @JSONField(name = Constants.LONG_METER)
    private long singleTime;
    /**
     * Serialized under the key high_frequency.
     */
    @JSONField(name = Constants.HIGH_FREQUENCY)
    private long highFrequency;

    /**
     * 连续0卡顿播放视频的次数统计
     */
    @JSONField(name = Constants.HIGH_METER)
    private long continuousFrequency;

    public long getContinuousFrequency() {
        return continuousFrequency;
    }

    public long getHighFrequency() {
        return highFrequency;
    }

    public long getLangTime() {
        return langTime;
    }

    public long getSingleTime() {
        return singleTime;
    }

    public void setContinuousFrequency(long continuousFrequency) {
        this.continuousFrequency = continuousFrequency;
    }

    public void setHighFrequency(long highFrequency) {
        this.highFrequency = highFrequency;
    }

    public void setLangTime(long langTime) {
        this.langTime = langTime;
    }

    public void setSingleTime(long singleTime) {
        this.singleTime = singleTime;
    }

    @Override
    public String toString() {
        // Prints the Java field names, not the JSON keys, so log output uses langTime where the
        // JSON uses long_frequency.
        return "VideoBuffer{" +
                "langTime=" + langTime +
                ", singleTime=" + singleTime +
                ", highFrequency=" + highFrequency +
                ", continuousFrequency=" + continuousFrequency +
                '}';
    }
}

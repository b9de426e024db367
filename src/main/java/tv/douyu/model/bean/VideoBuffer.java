/*
 * Holds four buffering thresholds read from JSON, each a long under a key that differs from its
 * field name: long_meter to singleTime, high_meter to continuousFrequency, long_frequency to
 * langTime and high_frequency to highFrequency. Getters and setters only copy values, and toString
 * prints all four on one line.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 视频内容缓冲统计
 */
public class VideoBuffer {
    /**
     * 长时间播放缓冲次数阈值
     */
    @JSONField(name = "long_meter")
    private long singleTime;
    /**
     * 高频缓冲事件阈值
     */
    @JSONField(name = "high_meter")
    private long continuousFrequency;
    /**
     * 长单次缓冲阈值
     */
    @JSONField(name = "long_frequency")
    private long langTime;
    /**
     * 高频缓冲阈值
     */
    @JSONField(name = "high_frequency")
    private long highFrequency;

    public long getLangTime() {
        return langTime;
    }

    public void setLangTime(long langTime) {
        this.langTime = langTime;
    }

    public long getSingleTime() {
        return singleTime;
    }

    public void setSingleTime(long singleTime) {
        this.singleTime = singleTime;
    }

    public long getHighFrequency() {
        return highFrequency;
    }

    public void setHighFrequency(long highFrequency) {
        this.highFrequency = highFrequency;
    }

    public long getContinuousFrequency() {
        return continuousFrequency;
    }

    public void setContinuousFrequency(long continuousFrequency) {
        this.continuousFrequency = continuousFrequency;
    }

    @Override
    public String toString() {
        // toString labels values by their Java names, not their JSON keys, so the printed langTime
        // is the value that came from long_frequency.
        return "VideoBuffer{" +
                "langTime=" + langTime +
                ", singleTime=" + singleTime +
                ", highFrequency=" + highFrequency +
                ", continuousFrequency=" + continuousFrequency +
                '}';
    }
}

/*
 * Serializable record of one video linked to a competition; it is the element type of
 * CompetitionBean's videoInfo list. click_num, video_format_time and video_icon map through
 * JSONField names, while id and title use their own names, and every field is text.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CompetitionVideoInfoBean implements Serializable {
    @JSONField(name = "click_num")
    private String clickNum;
    private String id;
    private String title;
    @JSONField(name = "video_format_time")
    private String videoFormatTime;
    @JSONField(name = "video_icon")
    private String videoIcon;

    public String getClickNum() {
        return clickNum;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoFormatTime() {
        return videoFormatTime;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoFormatTime(String videoFormatTime) {
        this.videoFormatTime = videoFormatTime;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }
}

/*
 * Holds one watched-video entry as mapped by fastjson, where the JSONField names bind snake_case
 * keys such as video_icon and h_update_time to the fields. Besides the parsed data it carries a
 * local isCheck selection flag. Its natural ordering uses hUpdateTime alone and puts the largest
 * value first, so sorting a list brings the latest-updated video to the top.
 */
package com.tencent.tv.qie.history.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoHistoryBean implements Serializable, Comparable<VideoHistoryBean> {
    private String id;
    private String title;       //标题
    @JSONField(name = "video_icon")
    private String videoIcon;   //封面
    @JSONField(name = "video_format_time")
    private String videoFormatTime; //视频播放时长的格式化字符串
    @JSONField(name = "video_Time")
    private String videoTime;   //视频总时长
    @JSONField(name = "video_desc")
    private String videoDesc;   //视频简介
    @JSONField(name = "click_num")
    private String clickNum;    //观看人数
    @JSONField(name = "barrage_num")
    private String barrageNum;  //弹幕数
    @JSONField(name = "user_id")
    private String userId;
    private String nickname;  //昵称
    @JSONField(name = "is_pay")
    private int isPay;   //是否付费
    /**
     * Selection state for the UI only: it has no JSONField name and starts as false. Both setCheck
     * and setIsCheck write this same field.
     */
    private boolean isCheck = false;   //是否选中
    @JSONField(name = "h_update_time")
    private int hUpdateTime;   //最后一次更新时间

    @Override
    public int compareTo(VideoHistoryBean o) {
        // Subtracts this value from the other's to give descending order. With this=100 and o=200
        // the result is 100, so this sorts after o and the newer entry comes first.
        return o.gethUpdateTime() - this.gethUpdateTime();
    }

    public String getBarrageNum() {
        return barrageNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getId() {
        return id;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoFormatTime() {
        return videoFormatTime;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBarrageNum(String barrageNum) {
        this.barrageNum = barrageNum;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Has the same effect as setCheck, since both names write isCheck.
     */
    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public void setIsPay(int pay) {
        isPay = pay;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoFormatTime(String videoFormatTime) {
        this.videoFormatTime = videoFormatTime;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public int gethUpdateTime() {
        return hUpdateTime;
    }

    public void sethUpdateTime(int hUpdateTime) {
        this.hUpdateTime = hUpdateTime;
    }
}

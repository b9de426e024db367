/*
 * Holds one collected video parsed from JSON by fastjson, where @JSONField maps snake_case keys
 * such as video_time and is_pay onto fields. It also holds a local check flag for edit-mode
 * selection. Counts and duration stay strings, so display code must parse or format them. Being
 * Serializable lets it travel in bundles and intents.
 */
package com.tencent.tv.qie.usercenter.collection.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoCollectbean implements Serializable {
    private String id;
    @JSONField(name = "user_id")
    private String userId;
    private String nickname;
    @JSONField(name = "video_desc")
    private String videoDesc;
    /**
     * Duration as text. It is parsed as a long when shown, and a non-numeric value gives an empty
     * duration.
     */
    @JSONField(name = "video_time")
    private String videoTime;
    @JSONField(name = "video_icon")
    private String videoIcon;
    private String title;
    @JSONField(name = "barrage_num")
    private String barrageNum;
    @JSONField(name = "click_num")
    private String clickNum;
    @JSONField(name = "thumb_up")
    public String thumpUp;
    @JSONField(name = "review_num")
    public String reviewNum;
    /**
     * Has no JSON key and defaults to false. It marks whether the row is selected in edit mode.
     */
    private boolean isCheck = false;
    @JSONField(name = "is_pay")
    private int isPay;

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

    /**
     * setCheck and setIsCheck both write the same flag.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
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

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}

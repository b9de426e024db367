/*
 * Holds one video entry of a search result as read and written by fastjson, with JSONField
 * annotations mapping the snake_case JSON keys onto camelCase fields. Getters and setters are
 * plain pass-throughs with no validation, so absent keys simply stay null. The class is
 * Serializable, so instances can be written with standard Java serialization.
 */
package com.tencent.tv.qie.search.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchVideoListBean implements Serializable {

    private String id;
    private String title;
    @JSONField(name = "video_desc")
    private String videoDesc;
    /**
     * videoTime has no name override, unlike video_time below, which is explicitly bound to the
     * "video_time" key; the two fields are separate and are reached through different getter
     * pairs.
     */
    private String videoTime;
    @JSONField(name = "video_time")
    private String video_time;
    private String src;
    /**
     * Counts arrive and are kept as strings, so callers must parse them before doing arithmetic.
     */
    @JSONField(name = "barrage_num")
    private String barrageNum;
    @JSONField(name = "click_num")
    private String clickNum;
    private String nickname;
    @JSONField(name = "user_id")
    private String userId;
    @JSONField(name = "video_icon")
    private String videoIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    /**
     * Returns the field bound to the "video_time" key, not videoTime.
     */
    public String getVideo_time() {
        return video_time;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }


    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(String barrageNum) {
        this.barrageNum = barrageNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoIcon() {
        return videoIcon;
    }

    public void setVideoIcon(String videoIcon) {
        this.videoIcon = videoIcon;
    }

    /**
     * Returns the unannotated videoTime field, which is separate from the "video_time" value.
     */
    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}

/*
 * Serializable record of one anchor entry, filled from JSON by fastjson; fields without a
 * JSONField name (nickname, uid) map to keys spelled the same as the field.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 明星主播，每日推荐
 */
public class Anchor implements Serializable {

    /**
     * 明星主播
     */
    public static final int TYPE_STAR = 1;
    /**
     * 全部竞猜
     */
    public static final int TYPE_ALL = 2;
    /**
     * 粉丝排行
     */
    public static final int TYPE_FANS = 3;
    /**
     * 猜你喜欢
     */
    public static final int TYPE_GUESS = 4;

    /**
     * JSONField maps these snake_case keys onto the camelCase fields, both when reading JSON and
     * when writing it.
     */
    @JSONField(name = "cate_type")
    private String cateType;
    @JSONField(name = "data_type")
    private int dataType;
    private String nickname;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "show_status")
    private String showStatus;
    @JSONField(name = "show_style")
    private String showStyle;
    private String uid;

    public String getCateType() {
        return cateType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public String getUid() {
        return uid;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

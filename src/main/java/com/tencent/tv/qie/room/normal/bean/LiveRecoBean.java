/*
 * Serializable recommendation entry for a live room, filled by fastjson. @JSONField names map
 * snake_case keys onto camelCase fields, which have plain getters and setters. Every value is kept
 * as a String, including ids and counts, so callers parse numbers themselves.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LiveRecoBean implements Serializable {

    @JSONField(name = "cate_id")
    private String cateId;
    @JSONField(name = "cate_type")
    private String cateType;
    /**
     * nickname has no annotation, so its key is matched by the field name itself.
     */
    private String nickname;
    /**
     * The field is named online but its JSON key is room_hotv; renaming either side breaks the
     * mapping.
     */
    @JSONField(name = "room_hotv")
    private String online;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "room_name")
    private String roomName;
    @JSONField(name = "room_src")
    private String roomSrc;
    /**
     * show_style is kept as raw text; no value is checked here.
     */
    @JSONField(name = "show_style")
    private String showStyle;

    public String getCateId() {
        return cateId;
    }

    public String getCateType() {
        return cateType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnline() {
        return online;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = roomSrc;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }
}

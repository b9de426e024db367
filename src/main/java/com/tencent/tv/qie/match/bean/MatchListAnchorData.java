/*
 * One anchor or room entry of a match list, filled by fastjson, with JSONField mapping the
 * snake-case keys. It holds the anchor's uid, nickname and avatar, the online value, the category
 * type, display settings, the room id, and the official status with its label.
 */
package com.tencent.tv.qie.match.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MatchListAnchorData implements Serializable{
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * Kept as a string, so any count is parsed by the caller.
     */
    private String online;
    @JSONField(name = "cate_type")
    private String cateType;//游戏分项  枚举值 （如果游戏全部是该枚举值则显示，有一个不是则按照data中的name显示）lol英雄联盟  vsCs 反恐精英：全球攻击 kog 王者荣耀  fn 堡垒之夜   dot2 DOTA2  pubg 绝地求生  other 全部

    /**
     * Filled from is_use_room; its accessors are isUseRoom() and setUseRoom().
     */
    @JSONField(name = "is_use_room")
    private boolean isUseRoom;
    @JSONField(name = "show_details")
    private String showDetails;
    @JSONField(name = "show_style")
    private String showStyle;//综合  1：轮播 房间有播放状态的时候优先显示 否则使用配置数据
    @JSONField(name = "room_id")
    private String roomId;


    /**
     * As an int it stays 0 when the key is missing, which is the first status in the list.
     */
    @JSONField(name = "official_status")
    private int officialStatus;//3 直播中 状态值，根据不同webpath处理  0:"预播", 1:"未开始", 2:"会议室", 3:"直播中", 4:"暂停中", 5:"今日不播", 6:""

    @JSONField(name = "official_message")
    private String officialMessage;//标签


    public String getAvatar() {
        return avatar;
    }

    public String getCateType() {
        return cateType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOfficialMessage(){
        return officialMessage;
    }

    public int getOfficialStatus() {
        return officialStatus;
    }

    public String getOnline() {
        return online;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShowDetails() {
        return showDetails;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public String getUid() {
        return uid;
    }

    public boolean isUseRoom() {
        return isUseRoom;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOfficialMessage(String officialMessage) {
        this.officialMessage = officialMessage;
    }

    public void setOfficialStatus(int officialStatus) {
        this.officialStatus = officialStatus;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShowDetails(String showDetails) {
        this.showDetails = showDetails;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseRoom(boolean useRoom) {
        isUseRoom = useRoom;
    }
}

/*
 * Describes one voice room seat: the user holding it, their levels, the seat number and a status
 * code that matches the VOICE_ROOM_STATUS constants. checkUseStatus turns that code into a yes or
 * no, and isAnchor and isAll are flags with no JSONField key.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VoiceRoomChatListBean implements Serializable {
    @JSONField(name = "check_admin")
    private int checkAdmin;
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "nickname")
    private String nickname;
    @JSONField(name = "noble_level")
    private int nobleLevel;
    @JSONField(name = "seat_no")
    private int seatNo;
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "uid")
    private String uid;
    /**
     * Not bound through a JSONField key; the anchor seat is marked through setAnchor.
     */
    private boolean isAnchor;
    /**
     * Starts false and has no getter or setter, so it is read and written through the public
     * field.
     */
    public boolean isAll = false;

    public static final int VOICE_ROOM_STATUS_USABLE = 0;//可用
    public static final int VOICE_ROOM_STATUS_REQUESTING = 1;//申请中
    public static final int VOICE_ROOM_STATUS_JOINING = 2;//加入中
    public static final int VOICE_ROOM_STATUS_JOIN_FAILURE = 3;//加入失败
    public static final int VOICE_ROOM_STATUS_JOIN_SUCCESS = 4;//加入成功
    public static final int VOICE_ROOM_STATUS_LOCK = 5;//锁麦
    public static final int VOICE_ROOM_STATUS_MUTE = 6;//禁言
    public static final int VOICE_ROOM_STATUS_LEAVE = 7;//离麦

    /**
     * True for status 4, 6 or 7 (join success, mute or leave) and for any code outside 0 to 7.
     * False for 0, 1, 2, 3 and 5, so a locked seat with status 5 gives false.
     */
    public boolean checkUseStatus() {
        return status != 1 && status != 2 && status != 3 && status != 5 && status != 0;
    }

    public int getCheckAdmin() {
        return checkAdmin;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setCheckAdmin(int checkAdmin) {
        this.checkAdmin = checkAdmin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

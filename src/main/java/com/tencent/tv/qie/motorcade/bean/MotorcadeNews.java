/*
 * Holds one motorcade news entry as fastjson maps it, with an author id, the motorcade and caption
 * names, a message, a time, the acting user and, as nested types, live room details and summon
 * details. Four content type codes, 8 to 11, are named as constants for upgrade and summon start,
 * success and failure; nothing in the class itself compares type with them.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 车队动态
 */
public class MotorcadeNews implements Serializable {

    /**
     * 升级
     */
    public static final int CONTENT_TYPE_UPGRADE = 8;
    /**
     * 召唤
     */
    public static final int CONTENT_TYPE_SUMMON_START = 9;
    /**
     * 召唤成功
     */
    public static final int CONTENT_TYPE_SUMMON_SUCCESS = 10;
    /**
     * 召唤失败
     */
    public static final int CONTENT_TYPE_SUMMON_FAILURE = 11;

    //主播ID
    @JSONField(name = "author_id")
    private String anchorId;

    @JSONField(name = "caption_name")
    private String captionName;

    //车名
    @JSONField(name = "carfleet_name")
    private String carName;

    @JSONField(name = "msg")
    private String msg;

    /**
     * Stored as a long exactly as sent; the class does no conversion, so its unit is whatever the
     * server uses.
     */
    @JSONField(name = "time")
    private long time;

    //直播间信息
    @JSONField(name = "room_info")
    private MotorcadeRoomInfo roomInfo;

    /**
     * Nested summon details; this and roomInfo stay null for entries whose JSON lacks the key,
     * since fastjson only fills keys that are present.
     */
    @JSONField(name = "summon_info")
    private MotorcadeSummonInfo summonInfo;

    /**
     * Kind of entry; the CONTENT_TYPE constants above name codes 8 to 11, and any other value is
     * stored unchanged.
     */
    @JSONField(name = "type")
    private int type;

    /**
     * The acting member, reusing MotorcadeMember so the same keys, such as uid, nickname and
     * nobel_level, apply here.
     */
    @JSONField(name = "user")
    private MotorcadeMember user;


    /**
     * Returns the value of the author_id key; the field and accessors use the name anchorId
     * instead of the key's name.
     */
    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getCaptionName() {
        return captionName;
    }

    public void setCaptionName(String captionName) {
        this.captionName = captionName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public MotorcadeRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(MotorcadeRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public MotorcadeSummonInfo getSummonInfo() {
        return summonInfo;
    }

    public void setSummonInfo(MotorcadeSummonInfo summonInfo) {
        this.summonInfo = summonInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MotorcadeMember getUser() {
        return user;
    }

    public void setUser(MotorcadeMember user) {
        this.user = user;
    }

    /**
     * Live room fields of a news entry, mapped from room_info; it is Serializable because Java
     * serialization of the enclosing entry needs every non-transient field it reaches to be
     * serializable.
     */
    public static class MotorcadeRoomInfo implements Serializable {

        @JSONField(name = "cate_id")
        private String cateId;

        @JSONField(name = "nickname")
        private String nickname;

        @JSONField(name = "room_id")
        private String roomId;

        @JSONField(name = "room_src_square")
        private String roomSrcSquare;

        @JSONField(name = "show_style")
        private String showStyle;

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomSrcSquare() {
            return roomSrcSquare;
        }

        public void setRoomSrcSquare(String roomSrcSquare) {
            this.roomSrcSquare = roomSrcSquare;
        }

        public String getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(String showStyle) {
            this.showStyle = showStyle;
        }
    }


    /**
     * Summon fields from summon_info, a string id and an int summon_number; Serializable for the
     * same reason as MotorcadeRoomInfo.
     */
    public static class MotorcadeSummonInfo implements Serializable {
        @JSONField(name = "summon_id")
        private String summonId;

        @JSONField(name = "summon_number")
        private int summonNumber;

        public String getSummonId() {
            return summonId;
        }

        public void setSummonId(String summonId) {
            this.summonId = summonId;
        }

        public int getSummonNumber() {
            return summonNumber;
        }

        public void setSummonNumber(int summonNumber) {
            this.summonNumber = summonNumber;
        }
    }

}

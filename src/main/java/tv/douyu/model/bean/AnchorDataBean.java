/*
 * Serializable holder for one anchor entry read with fastjson. @JSONField maps snake_case keys
 * onto the camelCase private fields. Callers reach those fields only through the plain getters and
 * setters below, which copy no values and apply no checks.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorDataBean implements Serializable {
    private String avatar;
    /**
     * Each annotated field takes its value from the named key. Unannotated fields such as avatar,
     * nickname, online and uid keep their own names as keys.
     */
    @JSONField(name = "cate_type")
    private String cateType;
    /**
     * The accessors here are isUseRoom and setUseRoom, whose names differ from the field name. The
     * annotation pins the key to is_use_room.
     */
    @JSONField(name = "is_use_room")
    private boolean isUseRoom;
    private String nickname;
    @JSONField(name = "official_message")
    private String officialMessage;
    /**
     * Like any int field, this reads 0 when it is never set.
     */
    @JSONField(name = "official_status")
    private int officialStatus;
    /**
     * online is held as a String, so any numeric use needs parsing by the caller.
     */
    private String online;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "show_details")
    private String showDetails;
    @JSONField(name = "show_style")
    private String showStyle;
    private String uid;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCateType() {
        return this.cateType;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOfficialMessage() {
        return this.officialMessage;
    }

    public int getOfficialStatus() {
        return this.officialStatus;
    }

    public String getOnline() {
        return this.online;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getShowDetails() {
        return this.showDetails;
    }

    public String getShowStyle() {
        return this.showStyle;
    }

    public String getUid() {
        return this.uid;
    }

    public boolean isUseRoom() {
        return this.isUseRoom;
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
        this.isUseRoom = useRoom;
    }
}

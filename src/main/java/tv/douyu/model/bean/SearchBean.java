/*
 * Holds one room result with camelCase Java fields mapped to snake_case keys by fastjson's
 * JSONField annotations, so Java names can change freely while each annotation's name value must
 * match the response key. Every value stays a String, including online and showStatus.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 搜索到的房间
 */
public class SearchBean implements Serializable {

    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "room_name")
    private String roomName;
    @JSONField(name = "nickname")
    private String nickName;
    /**
     * No JSONField here, so renaming this field or its accessors changes the key fastjson reads.
     */
    private String online;
    @JSONField(name = "room_src")
    private String roomSrc;
    /**
     * The key is owner_uid while the field is ownerId, so searching the code for the key will not
     * find the field name.
     */
    @JSONField(name = "owner_uid")
    private String ownerId;
    @JSONField(name = "show_status")
    private String showStatus;
    @JSONField(name = "show_style")
    private String showStyle;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = roomSrc;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }
}

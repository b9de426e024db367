/*
 * Describes one candidate anchor decoded by fastjson. Annotated fields map snake_case keys such as
 * room_id and pk_status, while room_name, pk_live and is_kol are named exactly like their keys and
 * exposed through matching underscore accessors. All values are strings, status and flag fields
 * included, so callers compare text rather than numbers or booleans.
 */
package tv.douyu.giftpk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 可以发起连麦 PK 的主播
 */
public class PKAnchorBean implements Serializable {

    private String uid;
    @JSONField(name = "room_id")
    private String roomId;
    private String nickname;
    @JSONField(name = "cate_name")
    private String cateName;
    @JSONField(name = "device_type")
    private String deviceType;
    /**
     * pk_status is kept verbatim; no allowed values are defined here, so any check against it
     * lives in the calling code.
     */
    @JSONField(name = "pk_status")
    private String pkStatus;
    /**
     * Renaming these fields or their getRoom_name-style accessors changes the JSON key fastjson
     * looks for.
     */
    private String room_name;
    private String pk_live;
    private String is_kol;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(String pkStatus) {
        this.pkStatus = pkStatus;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getPk_live() {
        return pk_live;
    }

    public void setPk_live(String pk_live) {
        this.pk_live = pk_live;
    }

    public String getIs_kol() {
        return is_kol;
    }

    public void setIs_kol(String is_kol) {
        this.is_kol = is_kol;
    }
}

/*
 * Holds one followed room as parsed from JSON, with each private field bound to a snake_case key
 * through @JSONField and reached through plain getters and setters. Two getters, getRoomName and
 * getGameTagName, pass the stored text through TextUtil.clean on every read, while the setters
 * store input unchanged. Identity rests on id alone: equals and hashCode both read getId, so beans
 * with the same id match in sets and maps whatever their other fields hold. The isCheck flag is
 * local state with no JSON key and starts false.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class FollowBean implements Serializable {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "room_src")
    private String roomSrc;
    @JSONField(name = "cate_id")
    private String cateId;
    @JSONField(name = "nickname")
    private String nickName;
    @JSONField(name = "show_status")
    private String showStatus;
    @JSONField(name = "owner_uid")
    private String ownerUid;
    @JSONField(name = "name")
    private String roomName;
    @JSONField(name = "game_tag_id")
    private String gameTagId;
    @JSONField(name = "game_tag_name")
    private String gameTagName;
    @JSONField(name = "owner")
    private String owner;
    @JSONField(name = "owner_avatar_small")
    private String ownerAvatarSmall;
    @JSONField(name = "owner_avatar_middle")
    private String ownerAvatarMiddle;
    @JSONField(name = "owner_avatar_big")
    private String ownerAvatarBig;
    @JSONField(name = "remind_status")
    private String remindStatus;
    @JSONField(name = "android_alias")
    private String androidAlias;
    @JSONField(name = "android_alias_type")
    private String androidAliasType;
    @JSONField(name = "live_status")
    private String liveStatus;
    /**
     * Kept as a String here, like fans, so any numeric use needs parsing by the caller.
     */
    @JSONField(name = "online")
    private String online;
    @JSONField(name = "fans")
    private String fans;
    @JSONField(name = "show_time")
    private String showTime;

    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean mIsCheck) {
        this.isCheck = mIsCheck;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = roomSrc;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    /**
     * The raw value stays in the field; only this read goes through TextUtil.clean, so the field
     * and the getter can return different text.
     */
    public String getRoomName() {
        return TextUtil.clean(roomName);
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getGameTagId() {
        return gameTagId;
    }

    public void setGameTagId(String gameTagId) {
        this.gameTagId = gameTagId;
    }

    /**
     * Same split as getRoomName: setGameTagName stores the raw value and only the getter cleans
     * it.
     */
    public String getGameTagName() {
        return TextUtil.clean(gameTagName);
    }

    public void setGameTagName(String gameTagName) {
        this.gameTagName = gameTagName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerAvatarSmall() {
        return ownerAvatarSmall;
    }

    public void setOwnerAvatarSmall(String ownerAvatarSmall) {
        this.ownerAvatarSmall = ownerAvatarSmall;
    }

    public String getOwnerAvatarMiddle() {
        return ownerAvatarMiddle;
    }

    public void setOwnerAvatarMiddle(String ownerAvatarMiddle) {
        this.ownerAvatarMiddle = ownerAvatarMiddle;
    }

    public String getOwnerAvatarBig() {
        return ownerAvatarBig;
    }

    public void setOwnerAvatarBig(String ownerAvatarBig) {
        this.ownerAvatarBig = ownerAvatarBig;
    }

    public String getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public String getAndroidAlias() {
        return androidAlias;
    }

    public void setAndroidAlias(String androidAlias) {
        this.androidAlias = androidAlias;
    }

    public String getAndroidAliasType() {
        return androidAliasType;
    }

    public void setAndroidAliasType(String androidAliasType) {
        this.androidAliasType = androidAliasType;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    /**
     * Two beans are equal when their ids match, even if every other field differs. Two null ids
     * also compare equal, because EqualsBuilder treats null against null as a match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowBean)) {
            return false;
        }
        FollowBean follow = (FollowBean) obj;
        return new EqualsBuilder().append(getId(), follow.getId()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the id only, which keeps it consistent with equals. With commons-lang, id "a"
        // (hashCode 97) gives 17*37+97 = 726, and a null id gives 17*37 = 629. Changing the id
        // while the bean sits in a hash set or map key moves it to a different bucket.
        return new HashCodeBuilder(17, 37).append(getId()).toHashCode();
    }
}

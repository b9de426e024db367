/*
 * Carries one search result row describing an anchor and their room, filled by fastjson from
 * snake_case JSON keys through @JSONField names on camelCase fields. Most values are kept as
 * strings, including flags and counts, so callers compare them as text. show_type is the only int
 * and defaults to 0 when the key is absent. Besides the usual getters and setters, a set of
 * read-only getters returns the same fields under their JSON key names, and these are excluded
 * from serialization.
 */
package com.tencent.tv.qie.search.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchListBean implements Serializable {
    /**
     * avatar is passed as an image URI to the anchor row's SimpleDraweeView.
     */
    private String avatar;
    @JSONField(name = "cate_id")
    private String cateId;
    @JSONField(name = "cate_type")
    private String cateType;
    private String fangyan;
    /**
     * fans is public with no accessor and is read directly, for instance by the anchor row
     * binding, which formats it as a fan count.
     */
    public String fans;
    @JSONField(name = "game_name")
    private String gameName;
    @JSONField(name = "game_url")
    private String gameUrl;
    /**
     * An is_follow of "1" means followed in the anchor row; any other value, including null, is
     * shown as not followed.
     */
    @JSONField(name = "is_follow")
    private String isFollow;
    private String nickname;
    @JSONField(name = "official_status")
    private String officialStatus;
    /**
     * online is filled from the room_hotv key, not from a key named online.
     */
    @JSONField(name = "room_hotv")
    private String online;
    @JSONField(name = "owner_uid")
    private String ownerUid;
    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "room_name")
    private String roomName;
    @JSONField(name = "room_src")
    private String roomSrc;
    @JSONField(name = "room_src_square")
    private String roomSrcSquare;
    /**
     * A show_status of exactly "1" makes the anchor row show its lav_live view; null counts as not
     * showing.
     */
    @JSONField(name = "show_status")
    private String showStatus;
    @JSONField(name = "show_style")
    private String showStyle;
    @JSONField(name = "show_time")
    private String showTime;
    /**
     * Unlike the other fields this is an int, so a missing show_type reads as 0 rather than null.
     */
    @JSONField(name = "show_type")
    private int showType;
    @JSONField(name = "specific_catalog")
    private String specificCatalog;
    @JSONField(name = "specific_status")
    private String specificStatus;
    private String status;
    private String subject;
    private String url;
    @JSONField(name = "vod_quality")
    private String vodQuality;

    public String getAvatar() {
        return avatar;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateType() {
        return cateType;
    }

    public String getFangyan() {
        return fangyan;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOfficialStatus() {
        return officialStatus;
    }

    public String getOnline() {
        return online;
    }

    public String getOwnerUid() {
        return ownerUid;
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

    public String getRoomSrcSquare() {
        return roomSrcSquare;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getShowType() {
        return showType;
    }

    public String getSpecificCatalog() {
        return specificCatalog;
    }

    public String getSpecificStatus() {
        return specificStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl() {
        return url;
    }

    public String getVodQuality() {
        return vodQuality;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setFangyan(String fangyan) {
        this.fangyan = fangyan;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOfficialStatus(String officialStatus) {
        this.officialStatus = officialStatus;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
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

    public void setRoomSrcSquare(String roomSrcSquare) {
        this.roomSrcSquare = roomSrcSquare;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSpecificCatalog(String specificCatalog) {
        this.specificCatalog = specificCatalog;
    }

    public void setSpecificStatus(String specificStatus) {
        this.specificStatus = specificStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVodQuality(String vodQuality) {
        this.vodQuality = vodQuality;
    }

    // The older search screens read the same fields under their JSON names.

    @JSONField(serialize = false)
    public String getRoom_id() {
        return roomId;
    }

    /**
     * Each alias carries serialize = false so fastjson does not write it as an extra key beside
     * the field it mirrors. With no matching setters, parsing still fills only the annotated
     * fields.
     */
    @JSONField(serialize = false)
    public String getRoom_name() {
        return roomName;
    }

    @JSONField(serialize = false)
    public String getRoom_src() {
        return roomSrc;
    }

    @JSONField(serialize = false)
    public String getCate_type() {
        return cateType;
    }

    @JSONField(serialize = false)
    public String getShow_style() {
        return showStyle;
    }

    @JSONField(serialize = false)
    public String getShow_status() {
        return showStatus;
    }

    /**
     * Returns the int field, so like getShowType it yields 0 where the key was missing.
     */
    @JSONField(serialize = false)
    public int getShow_type() {
        return showType;
    }

    @JSONField(serialize = false)
    public String getOwner_uid() {
        return ownerUid;
    }

    @JSONField(serialize = false)
    public String getGame_name() {
        return gameName;
    }

    @JSONField(serialize = false)
    public String getIs_follow() {
        return isFollow;
    }
}

/*
 * Describes one live room as fastjson reads it, with each JSONField binding a server key to a
 * field; many of these fields are strings even where they hold numbers. Several fields start with
 * defaults of "0" or "", so a missing key leaves a usable value instead of null. Identity rests on
 * the room id alone: equals and hashCode both use it, so two instances with the same id are
 * treated as one in hash sets and maps, whatever their other fields hold. A few helpers derive
 * values from the raw fields: a numeric fan count, an ownership check and a test on pkStatus.
 */
package com.tencent.tv.qie.room.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    @JSONField(name = "anchor_lv")
    private AnchorLevel anchorLevel;
    /**
     * The empty-string default here and on the other string fields means a missing key still gives
     * "" rather than null.
     */
    @JSONField(name = "owner_avatar")
    private String avatar = "";
    /**
     * cateID defaults to "0" rather than "", unlike most of the strings here.
     */
    @JSONField(name = "cate_id")
    private String cateID = "0";
    @JSONField(name = "cate_type")
    private String cateType;
    @JSONField(name = "child_id")
    private String childId;
    @JSONField(name = "child_name")
    private String childName;
    @JSONField(name = "room_src")
    private String cover = "";
    @JSONField(name = "show_details")
    private String detail = "";
    @JSONField(name = "fangyan")
    private String fangyan;
    /**
     * fans starts as null, not "", so getFansCount returns 0 until a numeric value arrives.
     */
    @JSONField(name = "fans")
    private String fans = null;
    @JSONField(name = "game_name")
    private String gameName;
    @JSONField(name = "has_theme")
    private int hasTheme;
    /**
     * id defaults to "" so that hashCode and equals work on a fresh instance; setting it to null
     * makes hashCode throw.
     */
    @JSONField(name = "room_id")
    private String id = "";
    @JSONField(name = "micpk_is_exists")
    private String isMicPKExists;
    @JSONField(name = "line_id")
    private String lineId;
    @JSONField(name = "link_type")
    private String linkType;
    @JSONField(name = "minip_cate_id")
    private String miniProgramCateId;
    @JSONField(name = "room_name")
    private String name = "";
    @JSONField(name = "nickname")
    private String nick = "";
    @JSONField(name = "official_message")
    private String officialMessage;
    @JSONField(name = "official_status")
    private int officialStatus;
    /**
     * online is read from room_hotv and kept as text.
     */
    @JSONField(name = "room_hotv")
    private String online = "";
    @JSONField(name = "owner_weight")
    private String owerWeight;
    @JSONField(name = "owner_uid")
    private String owner_uid;
    @JSONField(name = "micpk_open")
    private String pkOpen;
    @JSONField(name = "micpk_status")
    private String pkStatus;
    /**
     * quality is a string that defaults to "0", while the HD, LD and SD constants below are ints,
     * so the two cannot be compared without a conversion.
     */
    @JSONField(name = "vod_quality")
    private String quality = "0";
    @JSONField(name = "ranking_num")
    private int rankNum;
    @JSONField(name = "room_src_square")
    private String roomSrcSquare;
    @JSONField(name = "url")
    private String roomUrl = "";
    /**
     * showStatus defaults to "0"; toString prints it under the label state.
     */
    @JSONField(name = "show_status")
    private String showStatus = "0";
    @JSONField(name = "show_style")
    private String showStyle;
    @JSONField(name = "show_time")
    private String showTime = "";
    @JSONField(name = "user_chat_level")
    private RoomLevelBean userChatLevel;
    @JSONField(name = "room_style")
    private RoomStyleBean roomStyle;
    @JSONField(name = "special_url")
    private String special_url;
    @JSONField(name = "voice_seats_num")
    private int voiceSeatsNum;
    //MatchID = 0 表示没有关联
    public static final String MATCH_ID_NO_PK = "0";
    public static final int HD = 1;
    public static final int LD = 0;
    public static final int SD = 2;
    @JSONField(name = "activity")
    public ActivityBean activityBean;
    /**
     * nobleTotal defaults to "0" and is kept as text.
     */
    @JSONField(name = "noble_total")
    public String nobleTotal = "0";
    /**
     * shareStatus, show_type and violation carry no JSONField, so their keys follow fastjson's
     * default naming from the field or setter names.
     */
    public int shareStatus;

    private int show_type;

    private RoomViolation violation;

    /**
     * The three pay flags are public booleans bound straight from JSON, with no getters or
     * setters.
     */
    @JSONField(name = "has_pay_right")
    public boolean hasPayRight;

    @JSONField(name = "pay_switch_status")
    public boolean paySwithcStatus;

    @JSONField(name = "pay_set_editable")
    public boolean paySetEditable;

    public RoomViolation getViolation(){return violation;}
    public void setViolation(RoomViolation roomviolation){this.violation = roomviolation;}

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public AnchorLevel getAnchorLevel() {
        return anchorLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCateID() {
        return cateID;
    }

    public String getCateType() {
        return cateType;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public String getCover() {
        return cover;
    }

    public String getDetail() {
        return detail;
    }

    public String getFangyan() {
        return fangyan;
    }

    public String getFans() {
        return fans;
    }

    /**
     * Parses fans as a long. A null, empty or non-numeric value such as "1.2k" throws
     * NumberFormatException, which is printed and turned into 0; "1234" gives 1234.
     */
    public long getFansCount() {
        try {
            return Long.parseLong(fans);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public String getGameName() {
        return gameName;
    }

    public int getHasTheme() {
        return hasTheme;
    }

    public String getId() {
        return id;
    }

    public String getIsMicPKExists() {
        return isMicPKExists;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getMiniProgramCateId() {
        return miniProgramCateId;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getOfficialMessage() {
        return officialMessage;
    }

    public int getOfficialStatus() {
        return officialStatus;
    }

    public String getOnline() {
        return online;
    }

    public String getOwerWeight() {
        return owerWeight;
    }

    public String getOwner_uid() {
        return owner_uid;
    }

    public String getPkOpen() {
        return pkOpen;
    }

    public String getPkStatus() {
        return pkStatus;
    }

    public String getQuality() {
        return quality;
    }

    public int getRankNum() {
        return rankNum;
    }

    public String getRoomSrcSquare() {
        return roomSrcSquare;
    }

    public RoomStyleBean getRoomStyle() {
        return roomStyle;
    }

    public String getRoomUrl() {
        return roomUrl;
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

    public RoomLevelBean getUserChatLevel() {
        return userChatLevel;
    }

    public int getVoiceSeatsNum() {
        return voiceSeatsNum;
    }

    /**
     * Hashes only the id, to match equals; it throws NullPointerException if id was set to null.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Gives false when owner_uid is null. Otherwise it needs an exact, case-sensitive match, so a
     * null uid also gives false.
     */
    public boolean isOwnerRoom(String uid) {
        return owner_uid != null && owner_uid.equals(uid);
    }

    /**
     * True only for a pkStatus of "1" or "2"; null or any other value, including "0", gives false.
     */
    public boolean onLianmai() {
        return TextUtils.equals(pkStatus, "1") || TextUtils.equals(pkStatus, "2");
    }

    public void setAnchorLevel(AnchorLevel anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCateID(String cateID) {
        this.cateID = cateID;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFangyan(String fangyan) {
        this.fangyan = fangyan;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setHasTheme(int hasTheme) {
        this.hasTheme = hasTheme;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMicPKExists(String isMicPKExists) {
        this.isMicPKExists = isMicPKExists;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setMiniProgramCateId(String miniProgramCateId) {
        this.miniProgramCateId = miniProgramCateId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public void setOwerWeight(String owerWeight) {
        this.owerWeight = owerWeight;
    }

    public void setOwner_uid(String owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setPkOpen(String pkOpen) {
        this.pkOpen = pkOpen;
    }

    public void setPkStatus(String pkStatus) {
        this.pkStatus = pkStatus;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public void setRoomSrcSquare(String roomSrcSquare) {
        this.roomSrcSquare = roomSrcSquare;
    }

    public void setRoomStyle(RoomStyleBean roomStyle) {
        this.roomStyle = roomStyle;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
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

    public void setUserChatLevel(RoomLevelBean userChatLevel) {
        this.userChatLevel = userChatLevel;
    }

    public void setVoiceSeatsNum(int voiceSeatsNum) {
        this.voiceSeatsNum = voiceSeatsNum;
    }

    public String getSpecial_url() {
        return special_url;
    }

    public void setSpecial_url(String special_url) {
        this.special_url = special_url;
    }

    /**
     * Equal when the other object is a RoomInfo with the same id under TextUtils.equals, so two
     * null ids also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomInfo)) return false;
        RoomInfo obj = (RoomInfo) o;
        return TextUtils.equals(getId(),obj.getId());
    }

    /**
     * Lists most fields, printing showStatus under the label state. It leaves out anchorLevel,
     * voiceSeatsNum, activityBean, nobleTotal, shareStatus and the three pay flags.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
                "id='" + id + '\'' +
                ", cover='" + cover + '\'' +
                ", state='" + showStatus + '\'' +
                ", showTime='" + showTime + '\'' +
                ", avatar='" + avatar + '\'' +
                ", owner_uid='" + owner_uid + '\'' +
                ", officialStatus=" + officialStatus +
                ", officialMessage='" + officialMessage + '\'' +
                ", name='" + name + '\'' +
                ", online='" + online + '\'' +
                ", nick='" + nick + '\'' +
                ", detail='" + detail + '\'' +
                ", userChatLevel=" + userChatLevel +
                ", quality='" + quality + '\'' +
                ", gameName='" + gameName + '\'' +
                ", cateID='" + cateID + '\'' +
                ", fans='" + fans + '\'' +
                ", roomUrl='" + roomUrl + '\'' +
                ", owerWeight='" + owerWeight + '\'' +
                ", fangyan='" + fangyan + '\'' +
                ", rankNum=" + rankNum +
                ", showStyle='" + showStyle + '\'' +
                ", roomSrcSquare='" + roomSrcSquare + '\'' +
                ", cateType='" + cateType + '\'' +
                ", miniProgramCateId='" + miniProgramCateId + '\'' +
                ", isMicPKExists='" + isMicPKExists + '\'' +
                ", pkStatus='" + pkStatus + '\'' +
                ", pkOpen='" + pkOpen + '\'' +
                ", childId='" + childId + '\'' +
                ", childName='" + childName + '\'' +
                ", roomStyle=" + roomStyle +
                ", special_url='" + special_url + '\'' +
                ", lineId='" + lineId + '\'' +
                ", hasTheme=" + hasTheme +
                ", show_type=" + show_type +
                ", violation=" + violation +
                '}';
    }
}

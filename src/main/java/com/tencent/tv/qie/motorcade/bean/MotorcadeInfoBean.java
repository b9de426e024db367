/*
 * Describes one motorcade as fastjson maps it, including its anchor, captain, level and
 * experience, member and online counts, power, pending reviews, summon state and the user's apply
 * status with its joining limit. It also acts as a row of a BaseRecyclerViewAdapterHelper
 * multi-type list: getItemType derives the view type from applyStatus rather than from a stored
 * field, so changing applyStatus through setApplyStatus also changes which layout the row gets the
 * next time the adapter reads it.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MotorcadeInfoBean implements Serializable, MultiItemEntity {

    /**
     * 车队申请状态：0-可申请，1-申请中，2-不可申请，3-已加入
     */
    public static final int APPLY_STATUS_ENABLE = 0;
    /**
     * The four applyStatus codes; getItemType only singles out APPLY_STATUS_JOINED, and the other
     * three fall into the same branch.
     */
    public static final int APPLY_STATUS_REQUEST = 1;
    public static final int APPLY_STATUS_DISABLE = 2;
    public static final int APPLY_STATUS_JOINED = 3;

    @JSONField(name = "anchor_nick")
    private String anchorNick;

    @JSONField(name = "anchor_uid")
    private String anchorUid;

    //公告
    @JSONField(name = "announcement")
    private String announcement;

    /**
     * Nested limit from apply_limit; it stays null when the key is absent, so a chained call such
     * as getApplyLimit().getLimitType() needs a null check first.
     */
    @JSONField(name = "apply_limit")
    private MotorcadeApplyLimitBean applyLimit;

    //apply_status 申请状态 0-可申请 1-申请中 2-不可申请 3-已加入
    @JSONField(name = "apply_status")
    private int applyStatus;

    //车队队长信息
    @JSONField(name = "captain")
    private MotorcadeMember captain;

    /**
     * The only key in this class written in camel case (carId); the others are single words or
     * snake_case.
     */
    @JSONField(name = "carId")
    private String carId;

    //车队等级图标
    @JSONField(name = "level_icon")
    public String levelIcon;

    @JSONField(name = "cate_type")
    private String cateType;

    /**
     * Experience paired with maxExp from max_exp; both are stored as sent and no ratio or bound
     * between them is computed or checked here.
     */
    @JSONField(name = "exp")
    private int exp;

    @JSONField(name = "flag")
    private String flag;

    /**
     * Its getter is isHasCar, the bean form of an is prefix on the field name hasCar.
     */
    @JSONField(name = "has_car")
    private boolean hasCar;

    //车队等级
    @JSONField(name = "level")
    private int level;

    @JSONField(name = "max_exp")
    private int maxExp;

    //max_member 车队最大成员数
    @JSONField(name = "max_member")
    private int maxMember;

    //member 当前车队成员数
    @JSONField(name = "member")
    private int member;

    //车队名字
    @JSONField(name = "name")
    private String name;

    //online 车队在线成员数
    @JSONField(name = "online")
    private int online;

    //车队运力
    @JSONField(name = "power")
    private int power;

    //我的运力
    @JSONField(name = "my_power")
    private int myPower;

    //reviewing 待审核数
    @JSONField(name = "reviewing")
    private int reviewing;

    @JSONField(name = "room_src")
    private String roomSrc;

    @JSONField(name = "show_style")
    private String showStyle;

    @JSONField(name = "summon_room_id")
    private String summonRoomId;

    //召唤状态
    @JSONField(name = "summon_status")
    private int summonStatus;

    //召唤剩余次数
    @JSONField(name = "summon_times")
    private int summonTimes;

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public MotorcadeApplyLimitBean getApplyLimit() {
        return applyLimit;
    }

    public void setApplyLimit(MotorcadeApplyLimitBean applyLimit) {
        this.applyLimit = applyLimit;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    /**
     * Also changes the result of getItemType, which is computed from this field on every call.
     */
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public MotorcadeMember getCaptain() {
        return captain;
    }

    public void setCaptain(MotorcadeMember captain) {
        this.captain = captain;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * levelIcon is public, so it can also be read and written directly, bypassing this getter and
     * setLevelIcon.
     */
    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isHasCar() {
        return hasCar;
    }

    public void setHasCar(boolean hasCar) {
        this.hasCar = hasCar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMaxExp() {
        return maxExp;
    }

    public void setMaxExp(int maxExp) {
        this.maxExp = maxExp;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getMyPower() {
        return myPower;
    }

    public void setMyPower(int myPower) {
        this.myPower = myPower;
    }

    public int getReviewing() {
        return reviewing;
    }

    public void setReviewing(int reviewing) {
        this.reviewing = reviewing;
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = roomSrc;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public String getSummonRoomId() {
        return summonRoomId;
    }

    public void setSummonRoomId(String summonRoomId) {
        this.summonRoomId = summonRoomId;
    }

    public int getSummonStatus() {
        return summonStatus;
    }

    public void setSummonStatus(int summonStatus) {
        this.summonStatus = summonStatus;
    }

    public int getSummonTimes() {
        return summonTimes;
    }

    public void setSummonTimes(int summonTimes) {
        this.summonTimes = summonTimes;
    }

    /**
     * Returns 1 only when applyStatus equals APPLY_STATUS_JOINED (3) and 0 for any other value,
     * including unknown codes: applyStatus 1 gives 0, applyStatus 3 gives 1. These are adapter
     * view types, not apply status codes, so a result of 0 does not mean APPLY_STATUS_ENABLE.
     */
    @Override
    public int getItemType() {
        if (applyStatus == APPLY_STATUS_JOINED){
            return 1;
        }
        return 0;
    }
}

/*
 * Holds one medal's data: ids, name, type, unlock and strategy links, share text, grant and expiry
 * times, app and web image paths, and an ownership status. It is filled through setters, and
 * `UcUtil` reads its status and app image paths to build image URLs. It is `Parcelable` so it can
 * cross Android component boundaries. `writeToParcel` and the `Parcel` constructor share one fixed
 * field order, and `MedalGroup` uses `CREATOR` to rebuild its medal list.
 */
package com.tencent.tv.qie.usercenter.medal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章实体
 */

public class Medal implements Parcelable {

    private String shareInfo;
    private String name;
    private String type;
    private String eid;
    private String id;
    private String groupId;
    private String unlockCondition;
    private String unlockUrl;
    private String strategyUrl;
    /**
     * Boxed `Long`, so a missing grant time stays null rather than 0; the parcel code keeps that
     * null.
     */
    private Long grantedTime;
    private String userMedalId;
    private String appImgUnlockUrl;
    private String appImgOpenUrl;
    private String webImgUnlockUrl;
    private String webImgOpenUrl;
    private String appImgUrl;
    private String webImgUrl;
    private Long expireAt;
    // 勋章状态 0：未拥有；1：未佩戴；2：已佩戴；
    public static final int STATUS_NOT_OWN = 0;
    /**
     * `UcUtil.medalImg` only tests for `STATUS_NOT_OWN`, so these two values lead to the same
     * image.
     */
    public static final int STATUS_NOT_ADORN = 1;
    public static final int STATUS_ADORN = 2;
    /**
     * A plain int that defaults to 0, which equals `STATUS_NOT_OWN`, so a medal whose status was
     * never set shows its unlock image.
     */
    private int status;

    /**
     * 获取勋章彩色图片url
     * @return 彩色图片url
     */
    public String getAppImgOpenUrl() {
        // `UcUtil` joins this path after its upload prefix, so it holds a path relative to that
        // prefix rather than a full URL.
        return appImgOpenUrl;
    }

    /**
     * 获取勋章黑白图片url
     * @return 黑白色图片url
     */
    public String getAppImgUnlockUrl() {
        return appImgUnlockUrl;
    }

    /**
     * 获取勋章图片url
     *
     * @return 图片url
     */
    public String getAppImgUrl() {
        return appImgUrl;
    }

    /**
     * 获取勋章唯一id
     *
     * @return 勋章唯一id
     */
    public String getEid() {
        return eid;
    }

    /**
     * 获取过期时间
     * @return 过期时间
     */
    public Long getExpireAt() {
        return expireAt;
    }

    /**
     * 获取授予时间
     * @return 授予时间
     */
    public Long getGrantedTime() {
        return grantedTime;
    }

    /**
     * 获取group id
     *
     * @return group id
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 获取勋章id
     *
     * @return 勋章id
     */
    public String getId() {
        return id;
    }

    /**
     * 勋章name
     *
     * @return 勋章name
     */
    public String getName() {
        return name;
    }

    /**
     * 分享的文字内容
     *
     * @return 分享文字内容
     */
    public String getShareInfo() {
        return shareInfo;
    }

    /**
     * 勋章状态
     *
     * @return 勋章状态码
     */
    public int getStatus() {
        // `UcUtil.medalImg(Medal)` reads this value to choose between the unlock and open image.
        return status;
    }

    /**
     * 策略链接
     *
     * @return 策略url
     */
    public String getStrategyUrl() {
        return strategyUrl;
    }

    /**
     * 获取勋章type
     *
     * @return 勋章type
     */
    public String getType() {
        return type;
    }

    /**
     * 解锁条件
     *
     * @return 解锁条件
     */
    public String getUnlockCondition() {
        return unlockCondition;
    }

    /**
     * 解锁链接
     *
     * @return 解锁链接
     */
    public String getUnlockUrl() {
        return unlockUrl;
    }

    /**
     * 获取用户勋章id
     * @return 用户勋章id
     */
    public String getUserMedalId() {
        return userMedalId;
    }

    /**
     * 勋章图标的color
     *
     * @return 彩色网页勋章图标
     */
    public String getWebImgOpenUrl() {
        return webImgOpenUrl;
    }

    /**
     * 勋章图标的black
     *
     * @return 黑白网页勋章图标
     */
    public String getWebImgUnlockUrl() {
        return webImgUnlockUrl;
    }

    /**
     * 网页勋章图标
     */
    public String getWebImgUrl() {
        return webImgUrl;
    }

    public void setAppImgOpenUrl(String appImgOpenUrl) {
        this.appImgOpenUrl = appImgOpenUrl;
    }

    public void setAppImgUnlockUrl(String appImgUnlockUrl) {
        this.appImgUnlockUrl = appImgUnlockUrl;
    }

    public void setAppImgUrl(String appImgUrl) {
        this.appImgUrl = appImgUrl;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setExpireAt(Long expireAt) {
        this.expireAt = expireAt;
    }

    public void setGrantedTime(Long grantedTime) {
        this.grantedTime = grantedTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * No range check, so any value other than 0 counts as owned when `UcUtil` chooses an image.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrategyUrl(String strategyUrl) {
        this.strategyUrl = strategyUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnlockCondition(String unlockCondition) {
        this.unlockCondition = unlockCondition;
    }

    public void setUnlockUrl(String unlockUrl) {
        this.unlockUrl = unlockUrl;
    }

    public void setUserMedalId(String userMedalId) {
        this.userMedalId = userMedalId;
    }

    public void setWebImgOpenUrl(String webImgOpenUrl) {
        this.webImgOpenUrl = webImgOpenUrl;
    }

    public void setWebImgUnlockUrl(String webImgUnlockUrl) {
        this.webImgUnlockUrl = webImgUnlockUrl;
    }

    public void setWebImgUrl(String webImgUrl) {
        this.webImgUrl = webImgUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor must read the same types
        // in the same order, or every later field shifts. Every field is written.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        // `status` is the fourth item and the only int; the constructor must read it with
        // `readInt` at the same spot.
        dest.writeInt(this.status);
        dest.writeString(this.groupId);
        dest.writeString(this.appImgUrl);
        dest.writeString(this.unlockCondition);
        dest.writeString(this.unlockUrl);
        dest.writeString(this.strategyUrl);
        dest.writeString(this.shareInfo);
        // 可能为null，用writeValue保证与读取对齐
        dest.writeValue(this.grantedTime);
        // `writeValue` writes a type tag before the value, so null survives the round trip;
        // `writeLong` would need unboxing and throw on null.
        dest.writeValue(this.expireAt);
        dest.writeString(this.eid);
        dest.writeString(this.userMedalId);
        dest.writeString(this.appImgUnlockUrl);
        dest.writeString(this.appImgOpenUrl);
        dest.writeString(this.webImgUnlockUrl);
        dest.writeString(this.webImgOpenUrl);
        dest.writeString(this.webImgUrl);
    }

    /**
     * Leaves every reference field null and `status` 0; the setters fill it afterwards.
     */
    public Medal() {
    }

    /**
     * Reads back in exactly the order `writeToParcel` writes.
     */
    public Medal(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.status = in.readInt();
        this.groupId = in.readString();
        this.appImgUrl = in.readString();
        this.unlockCondition = in.readString();
        this.unlockUrl = in.readString();
        this.strategyUrl = in.readString();
        this.shareInfo = in.readString();
        // `readValue` returns null when null was written, or else a `Long`, so the cast holds
        // either way.
        this.grantedTime = (Long) in.readValue(Long.class.getClassLoader());
        this.expireAt = (Long) in.readValue(Long.class.getClassLoader());
        this.eid = in.readString();
        this.userMedalId = in.readString();
        this.appImgUnlockUrl = in.readString();
        this.appImgOpenUrl = in.readString();
        this.webImgUnlockUrl = in.readString();
        this.webImgOpenUrl = in.readString();
        this.webImgUrl = in.readString();
    }

    /**
     * Android requires a public static `CREATOR` to rebuild a `Parcelable`; `MedalGroup` passes
     * this one to `createTypedArrayList`.
     */
    public static final Parcelable.Creator<Medal> CREATOR = new Parcelable.Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel source) {
            return new Medal(source);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };
}

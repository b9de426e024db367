/*
 * Carries one anchor-to-anchor PK push message as fastjson decodes it. Annotated fields map
 * snake_case JSON keys, unannotated ones (uid, nickname, activity, category) use their own names,
 * and the public accessors are how the library fills and reads the private fields. Every value,
 * scores and times included, stays a String, so parsing, null checks and the meaning for each
 * message type are left to the consuming code. Being Serializable, an instance can be passed on
 * through Java serialization, for example as an Intent extra.
 */
package tv.douyu.giftpk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 主播连麦 PK 的 socket 消息，micpk_type 区分消息类型
 */
public class AnchorPkSocketBean implements Serializable {

    /**
     * Kept as the raw string the server sends and never validated here, so a missing key leaves it
     * null and callers must compare with that in mind.
     */
    @JSONField(name = "micpk_type")
    private String micpkType;
    @JSONField(name = "micpk_res")
    private String micpkRes;
    @JSONField(name = "link_pk_id")
    private String linkPkId;
    /**
     * Fields come in send/rec pairs (room, score) and plain/rec pairs (uid, nickname); changing
     * one member of a pair without its partner mismatches the two sides.
     */
    @JSONField(name = "send_room")
    private String sendRoom;
    @JSONField(name = "rec_room")
    private String recRoom;
    private String uid;
    @JSONField(name = "rec_uid")
    private String recUid;
    private String nickname;
    @JSONField(name = "rec_nickname")
    private String recNickname;
    @JSONField(name = "win_uid")
    private String winUid;
    /**
     * Scores are strings, so convert them with a guard: an absent key gives null, and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    @JSONField(name = "send_score")
    private String sendScore;
    @JSONField(name = "rec_score")
    private String recScore;
    /**
     * The four time values are strings too, and this class fixes no unit or epoch, so confirm how
     * the sender encodes them before doing arithmetic.
     */
    @JSONField(name = "pk_end_time")
    private String pkEndTime;
    @JSONField(name = "pk_sup_time")
    private String pkSupTime;
    @JSONField(name = "remain_time")
    private String remainTime;
    @JSONField(name = "invalid_time")
    private String invalidTime;
    @JSONField(name = "device_type")
    private String deviceType;
    private String activity;
    private String category;

    /**
     * fastjson binds the private fields through these accessor pairs, so each getter and setter
     * must keep the name derived from its field.
     */
    public String getMicpkType() {
        return micpkType;
    }

    public void setMicpkType(String micpkType) {
        this.micpkType = micpkType;
    }

    public String getMicpkRes() {
        return micpkRes;
    }

    public void setMicpkRes(String micpkRes) {
        this.micpkRes = micpkRes;
    }

    public String getLinkPkId() {
        return linkPkId;
    }

    public void setLinkPkId(String linkPkId) {
        this.linkPkId = linkPkId;
    }

    public String getSendRoom() {
        return sendRoom;
    }

    public void setSendRoom(String sendRoom) {
        this.sendRoom = sendRoom;
    }

    public String getRecRoom() {
        return recRoom;
    }

    public void setRecRoom(String recRoom) {
        this.recRoom = recRoom;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRecUid() {
        return recUid;
    }

    public void setRecUid(String recUid) {
        this.recUid = recUid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRecNickname() {
        return recNickname;
    }

    public void setRecNickname(String recNickname) {
        this.recNickname = recNickname;
    }

    public String getWinUid() {
        return winUid;
    }

    public void setWinUid(String winUid) {
        this.winUid = winUid;
    }

    public String getSendScore() {
        return sendScore;
    }

    public void setSendScore(String sendScore) {
        this.sendScore = sendScore;
    }

    public String getRecScore() {
        return recScore;
    }

    public void setRecScore(String recScore) {
        this.recScore = recScore;
    }

    public String getPkEndTime() {
        return pkEndTime;
    }

    public void setPkEndTime(String pkEndTime) {
        this.pkEndTime = pkEndTime;
    }

    public String getPkSupTime() {
        return pkSupTime;
    }

    public void setPkSupTime(String pkSupTime) {
        this.pkSupTime = pkSupTime;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}

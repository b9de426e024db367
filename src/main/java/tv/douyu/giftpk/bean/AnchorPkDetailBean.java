/*
 * Serializable data holder for one PK, so it can travel as an Intent or Bundle extra: private
 * fields with plain getters and setters for the link type, PK id, both sides' uid, room id,
 * nickname and score, the winner's uid, remaining time and an icon, plus public room and score
 * fields read directly. Every value is kept as a String, so callers convert numbers and compare
 * link_type with "0" as text.
 */
package tv.douyu.giftpk.bean;

import java.io.Serializable;

/**
 * 主播连麦 PK 详情；link_type 为 "0" 是主播 PK，其他为公开连麦
 */
public class AnchorPkDetailBean implements Serializable {

    private String link_type;
    private String link_pk_id;
    /**
     * The send_ and rec_ fields describe the two sides in the same shape: uid, room id, nickname
     * and score.
     */
    private String send_uid;
    private String send_room_id;
    private String send_nickname;
    private String send_score;
    private String rec_uid;
    private String rec_room_id;
    private String rec_nickname;
    private String rec_score;
    private String win_uid;
    /**
     * Kept as received; no parsing or range check happens here.
     */
    private String pk_remain_time;
    private String pubpk_icon;
    /** The two rooms of a PK, their scores, the end time, the sender's name and the winning side. */
    public String rooma, roomb, rooma_val, roomb_val, pk_end_time, nickname, win_side;

    /**
     * Accessors only read and write the field, so a field never set stays null.
     */
    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_pk_id() {
        return link_pk_id;
    }

    public void setLink_pk_id(String link_pk_id) {
        this.link_pk_id = link_pk_id;
    }

    public String getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(String send_uid) {
        this.send_uid = send_uid;
    }

    public String getSend_room_id() {
        return send_room_id;
    }

    public void setSend_room_id(String send_room_id) {
        this.send_room_id = send_room_id;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getSend_score() {
        return send_score;
    }

    public void setSend_score(String send_score) {
        this.send_score = send_score;
    }

    public String getRec_uid() {
        return rec_uid;
    }

    public void setRec_uid(String rec_uid) {
        this.rec_uid = rec_uid;
    }

    public String getRec_room_id() {
        return rec_room_id;
    }

    public void setRec_room_id(String rec_room_id) {
        this.rec_room_id = rec_room_id;
    }

    public String getRec_nickname() {
        return rec_nickname;
    }

    public void setRec_nickname(String rec_nickname) {
        this.rec_nickname = rec_nickname;
    }

    public String getRec_score() {
        return rec_score;
    }

    public void setRec_score(String rec_score) {
        this.rec_score = rec_score;
    }

    public String getWin_uid() {
        return win_uid;
    }

    public void setWin_uid(String win_uid) {
        this.win_uid = win_uid;
    }

    public String getPk_remain_time() {
        return pk_remain_time;
    }

    public void setPk_remain_time(String pk_remain_time) {
        this.pk_remain_time = pk_remain_time;
    }

    public String getPubpk_icon() {
        return pubpk_icon;
    }

    public void setPubpk_icon(String pubpk_icon) {
        this.pubpk_icon = pubpk_icon;
    }
}

/*
 * Serializable record of eight string values, each with a getter and setter that store and return
 * it unchanged. Counts, ids and times stay as text, so any parsing or formatting falls to the code
 * that reads them.
 */
package com.tencent.tv.qie.redpacket.bean;

import java.io.Serializable;

public class HongbaoRecordItemBean implements Serializable {

    /**
     * Field and accessor names both keep their underscores. Renaming one without the other changes
     * the property name seen by reflection-based mappers such as fastjson.
     */
    private String anchor_nick;
    private String anchor_uid;
    /**
     * Stored exactly as received; no time format is imposed or checked here.
     */
    private String create_time;
    /**
     * Text like the other counts, so a comparison such as grabbed against num must parse both
     * values first.
     */
    private String grabbed;
    private String num;
    private String room_id;
    private String title;
    private String withdraw;

    public String getAnchor_nick() {
        return this.anchor_nick;
    }

    public String getAnchor_uid() {
        return this.anchor_uid;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getGrabbed() {
        return this.grabbed;
    }

    public String getNum() {
        return this.num;
    }

    public String getRoom_id() {
        return this.room_id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getWithdraw() {
        return this.withdraw;
    }

    public void setAnchor_nick(String anchor_nick) {
        this.anchor_nick = anchor_nick;
    }

    public void setAnchor_uid(String anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGrabbed(String grabbed) {
        this.grabbed = grabbed;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}

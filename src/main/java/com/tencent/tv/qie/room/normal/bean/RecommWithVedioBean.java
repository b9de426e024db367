/*
 * Holds one recommended entry as parsed from JSON by fastjson. Each JSONField annotation ties a
 * private field to its snake_case key, and plain getters and setters expose the values. Every
 * field except showType is a String, so keys that look numeric, such as click_num and online, keep
 * whatever text arrives. The class is Serializable, so a whole instance can be put into a Bundle
 * or Intent extra.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecommWithVedioBean implements Serializable{

    @JSONField(name = "cate_type")
    private String cateType;
    /**
     * Several fields are shorter than their keys: cate_id fills cId, game_name fills gname,
     * nickname fills nname, owner_uid fills oId, room_id fills rid, room_name fills rname and
     * video_id fills vId.
     */
    @JSONField(name = "cate_id")
    private String cId;
    @JSONField(name = "click_num")
    private String clickNum;
    @JSONField(name = "game_name")
    private String gname;
    @JSONField(name = "nickname")
    private String nname;
    @JSONField(name = "owner_uid")
    private String oId;
    @JSONField(name = "online")
    private String online;
    @JSONField(name = "room_id")
    private String rid;
    @JSONField(name = "room_name")
    private String rname;
    @JSONField(name = "room_src")
    private String roomSrc;
    @JSONField(name = "show_style")
    private String showStyle;
    /**
     * The only primitive field: if show_type is missing from the JSON it stays at 0, whereas an
     * absent String key leaves its field null.
     */
    @JSONField(name = "show_type")
    private int showType;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "video_id")
    private String vId;

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getNname() {
        return nname;
    }

    public void setNname(String nname) {
        this.nname = nname;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getvId() {
        return vId;
    }

    public void setvId(String vId) {
        this.vId = vId;
    }

    /**
     * The oId accessors sit at the end, out of field order; they map to owner_uid.
     */
    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }
}

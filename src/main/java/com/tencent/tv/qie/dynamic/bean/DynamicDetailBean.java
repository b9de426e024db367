/*
 * Serializable detail record whose fields mostly match JSON keys by name, with two keys remapped
 * through annotations.
 */
package com.tencent.tv.qie.dynamic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.room.model.bean.AnchorLevel;

import java.io.Serializable;

public class DynamicDetailBean implements Serializable {

    public String room_id;
    public String cate_id;
    public String room_name;
    public int show_status;
    public int fans;
    public int is_followed;
    public String nickname;

    public String show_details;
    public String show_style;
    public int owner_uid;
    public String rank_icon;
    public String owner_weight;

    /**
     * Kept private behind a getter and setter; it is filled from the "anchor_lv" key as an
     * AnchorLevel object.
     */
    @JSONField(name = "anchor_lv")
    private AnchorLevel anchorLevel;

    /**
     * Stored as an int taken from the "is_white" key.
     */
    @JSONField(name = "is_white")
    public int isWhite;

    public AnchorLevel getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(AnchorLevel anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

}

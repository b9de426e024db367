package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import tv.douyu.main.AnchorTag;

/**
 * Anchor entry for recommendations, filled from snake_case JSON keys by fastjson. Unlike Anchor it
 * is not Serializable, so it cannot go into a Bundle as a Serializable value. The live state and
 * category type are kept as text, and tags arrive as a list of AnchorTag.
 */
public class RecoAnchor {

    //昵称
    @JSONField(name = "anchor_name")
    private String anchorName;
    //标签
    @JSONField(name = "anchor_tags")
    private List<AnchorTag> anchorTags;
    //uid
    @JSONField(name = "anchor_uid")
    private String anchorUid;
    //分区名称
    @JSONField(name = "cate_name")
    private String cateName;
    //分区点击 id
    @JSONField(name = "cate_type")
    private String cateType;
    //房间号
    @JSONField(name = "room_id")
    private String roomId;
    //是否直播
    @JSONField(name = "show_status")
    private String showStatus;
    /**
     * The only field without a note; it keeps the show_style key as raw text.
     */
    @JSONField(name = "show_style")
    private String showStyle;

    public String getAnchorName() {
        return anchorName;
    }

    /**
     * Returns the stored list itself, which is null when the key is absent.
     */
    public List<AnchorTag> getAnchorTags() {
        return anchorTags;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCateType() {
        return cateType;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The live state is text, so a caller compares it as a string rather than as a number.
     */
    public String getShowStatus() {
        return showStatus;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorTags(List<AnchorTag> anchorTags) {
        this.anchorTags = anchorTags;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }
}

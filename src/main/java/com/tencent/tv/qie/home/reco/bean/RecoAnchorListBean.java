/*
 * Holds one recommended anchor entry as parsed by fastjson: category and display settings, follow
 * state, the anchor's uid, name and description, the room id, and a list of tag objects. Each
 * annotated field takes its value from the snake_case JSON key named in its annotation. The
 * getters and setters only read and write those fields, with no checks or conversion.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecoAnchorListBean {

    @JSONField(name = "cate_id")
    private String cateId;
    @JSONField(name = "cate_type")
    private String cateType;
    @JSONField(name = "show_status")
    private String showStatus;
    @JSONField(name = "show_style")
    private String showStyle;
    /**
     * A primitive int, so a response without follow_state leaves it at 0 rather than null.
     */
    @JSONField(name = "follow_state")
    private int followState;
    @JSONField(name = "anchor_uid")
    private String anchorUid;
    @JSONField(name = "anchor_name")
    private String anchorName;
    @JSONField(name = "anchor_desc")
    private String anchorDesc;
    @JSONField(name = "room_id")
    private String roomId;
    /**
     * Stays null, not empty, when the key is absent, and getAnchorTags hands back this same list,
     * so callers that iterate it must allow for null.
     */
    @JSONField(name = "anchor_tags")
    private List<AnchorTagsBean> anchorTags;

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public List<AnchorTagsBean> getAnchorTags() {
        return anchorTags;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public String getCateId() {
        return cateId;
    }

    public String getCateType() {
        return cateType;
    }

    public int getFollowState() {
        return followState;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setAnchorDesc(String anchorDesc) {
        this.anchorDesc = anchorDesc;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorTags(List<AnchorTagsBean> anchorTags) {
        this.anchorTags = anchorTags;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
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

    /**
     * Carries no JSONField annotations, so its keys come from the property names of getTag_id and
     * getTag_name, which already use the underscore form; renaming these accessors would change
     * which JSON keys they bind to.
     */
    public static class AnchorTagsBean {
        private String tag_id;
        private String tag_name;

        public String getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}

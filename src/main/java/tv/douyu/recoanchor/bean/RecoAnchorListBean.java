/*
 * Holds one recommended anchor: its room, identity, description, category, live and display
 * status, follow state and a list of tags, each tag a nested id/name pair. The fields are
 * camelCase, but every getter and setter uses a snake_case name such as getRoom_id. Anything that
 * binds properties through accessor names therefore sees keys like room_id rather than the field
 * names. All values are strings except followState, which is an int, and the tag list. Nothing is
 * validated or defaulted beyond Java's null and zero.
 */
package tv.douyu.recoanchor.bean;

import java.util.List;

/**
 * 推荐主播列表
 */
public class RecoAnchorListBean {

    /**
     * 房间 id
     */
    private String roomId;
    /**
     * 主播昵称
     */
    private String anchorName;
    /**
     * 主播 id
     */
    private String anchorUid;
    /**
     * 主播描述
     */
    private String anchorDesc;
    /**
     * 房间所在分区 id
     */
    private String cateId;
    /**
     * 房间直播状态
     */
    private String showStatus;
    /**
     * 房间类型
     */
    private String showStyle;
    /**
     * 房间分区类型
     */
    private String cateType;
    /**
     * 关注状态
     */
    private int followState;
    /**
     * 主播标签
     */
    private List<AnchorTagsBean> anchorTags;

    /**
     * The accessor name, not the field name, sets the exposed property name, so renaming either
     * getRoom_id or setRoom_id changes what accessor-based binding reads or writes.
     */
    public String getRoom_id() {
        return roomId;
    }

    public void setRoom_id(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchor_name() {
        return anchorName;
    }

    public void setAnchor_name(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getAnchor_uid() {
        return anchorUid;
    }

    public void setAnchor_uid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getAnchor_desc() {
        return anchorDesc;
    }

    public void setAnchor_desc(String anchorDesc) {
        this.anchorDesc = anchorDesc;
    }

    public String getCate_id() {
        return cateId;
    }

    public void setCate_id(String cateId) {
        this.cateId = cateId;
    }

    public String getShow_status() {
        return showStatus;
    }

    public void setShow_status(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getShow_style() {
        return showStyle;
    }

    public void setShow_style(String showStyle) {
        this.showStyle = showStyle;
    }

    public String getCate_type() {
        return cateType;
    }

    public void setCate_type(String cateType) {
        this.cateType = cateType;
    }

    /**
     * followState is the only primitive field, so it reads 0 rather than null when it was never
     * set.
     */
    public int getFollow_state() {
        return followState;
    }

    public void setFollow_state(int follow_state) {
        this.followState = follow_state;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean's tags; it
     * is null until setAnchor_tags is called.
     */
    public List<AnchorTagsBean> getAnchor_tags() {
        return anchorTags;
    }

    public void setAnchor_tags(List<AnchorTagsBean> anchor_tags) {
        this.anchorTags = anchor_tags;
    }

    /**
     * Same shape as RecoAnchorTagBean, with the same snake_case accessors, but a separate class
     * without the extra getTagName accessor.
     */
    public static class AnchorTagsBean {
        /**
         * tag id
         */
        private String tagId;
        /**
         * tag name
         */
        private String tagName;

        public String getTag_id() {
            return tagId;
        }

        public void setTag_id(String tag_id) {
            this.tagId = tag_id;
        }

        public String getTag_name() {
            return tagName;
        }

        public void setTag_name(String tag_name) {
            this.tagName = tag_name;
        }
    }

}

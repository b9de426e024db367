/*
 * Carries the follow details of one room as parsed from JSON: room id, uid, show style, category
 * type and a square room image, each bound to a snake_case key by @JSONField. Beyond getters and
 * setters it only adds a toString for logging. A list of these sits inside FollowStateParent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class FollowState {

    @JSONField(name = "room_id")
    private String roomId;
    @JSONField(name = "uid")
    private String uid;
    @JSONField(name = "show_style")
    private String showStyle;
    @JSONField(name = "cate_type")
    private String cateType;
    @JSONField(name = "room_src_square")
    private String roomSrcSquare;

    /**
     * Quotes every field and prints null ones as 'null', so a missing key shows up in logs rather
     * than vanishing.
     */
    @Override
    public String toString() {
        return "FollowState{" +
                "roomId='" + roomId + '\'' +
                ", uid='" + uid + '\'' +
                ", showStyle='" + showStyle + '\'' +
                ", cateType='" + cateType + '\'' +
                ", roomSrcSquare='" + roomSrcSquare + '\'' +
                '}';
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public String getRoomSrcSquare() {
        return roomSrcSquare;
    }

    public void setRoomSrcSquare(String roomSrcSquare) {
        this.roomSrcSquare = roomSrcSquare;
    }
}

/*
 * Carries one recommended item, which may be a live room or a video, as read by fastjson from keys
 * such as room_id, video_id and owner_uid. The annotations, not the Java names, decide the JSON
 * keys, so rid holds room_id and nname holds nickname. Almost all values are kept as strings.
 * show_type is the only int and reads as 0 when the key is absent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecommWithVedioBean implements Serializable {
    /**
     * Field names are short forms of their JSON keys; a change to a field name leaves the binding
     * intact, but a change to an annotation name breaks it.
     */
    @JSONField(name = "room_id")
    private String rid;
    @JSONField(name = "show_style")
    private String showStyle;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "owner_uid")
    private String oId;
    @JSONField(name = "video_id")
    private String vId;
    /**
     * click_num and online stay as text, so any count formatting or arithmetic is left to callers.
     */
    @JSONField(name = "click_num")
    private String clickNum;
    @JSONField(name = "online")
    private String online;
    @JSONField(name = "room_src")
    private String roomSrc;
    @JSONField(name = "cate_id")
    private String cId;
    @JSONField(name = "room_name")
    private String rname;
    @JSONField(name = "nickname")
    private String nname;
    @JSONField(name = "cate_type")
    private String cateType;
    @JSONField(name = "game_name")
    private String gname;

    /**
     * An int, unlike the string showStyle that reads show_style, so a missing show_type gives 0
     * rather than null.
     */
    @JSONField(name = "show_type")
    private int show_type;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    /**
     * Accessor names keep the field's lower-case first letter, as in getoId and getvId, rather
     * than usual bean capitalisation.
     */
    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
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

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }


    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = roomSrc;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getNname() {
        return nname;
    }

    public void setNname(String nname) {
        this.nname = nname;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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
}

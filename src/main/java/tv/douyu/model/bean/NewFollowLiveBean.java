/*
 * Describes a single live room as plain values with getters and setters and no logic of its own;
 * NewFollowDataBean carries it in its data field. Every value except show_type is kept as a String
 * as received, so callers must parse online or show_status themselves before comparing them as
 * numbers.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 关注的主播正在直播的房间
 */
public class NewFollowLiveBean implements Serializable {

    private String room_id;
    private String room_name;
    private String room_src;
    private String cate_name;
    private String cate_type;
    /**
     * A String rather than a number; an unset value is null, not zero, so parse it before sorting
     * or formatting counts.
     */
    private String online;
    private String show_status;
    private String show_style;
    /**
     * The only primitive field: an unset value reads as 0, which cannot be told apart from a real
     * 0.
     */
    private int show_type;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_src() {
        return room_src;
    }

    public void setRoom_src(String room_src) {
        this.room_src = room_src;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String show_status) {
        this.show_status = show_status;
    }

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }
}

/*
 * Holds one anchor's entry as plain mutable state: every field is set and read through its own
 * accessor, with no validation, conversion or derived values. It implements Serializable with no
 * declared serialVersionUID, so the runtime derives the version from the class shape, and adding,
 * removing or retyping a field makes instances serialized before that change unreadable.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;

public class AnchorDataBean implements Serializable{

    private String show_details;
    private String avatar;
    private String nickname;
    /**
     * The viewer count is kept as text, so any arithmetic or sorting needs parsing by the caller,
     * and an unset value is null rather than zero.
     */
    private String online;
    private String room_id;
    private String uid;
    private String show_style;
    private String cate_type;
    private String official_message;
    /**
     * Primitive fields default to 0 and false when never set, unlike the String fields, which stay
     * null.
     */
    private int official_status;
    private boolean is_use_room;

    public String getOfficial_message() {
        return official_message;
    }

    public void setOfficial_message(String official_message) {
        this.official_message = official_message;
    }

    public int getOfficial_status() {
        return official_status;
    }

    public void setOfficial_status(int official_status) {
        this.official_status = official_status;
    }

    /**
     * Both this method and isIs_use_room read the same field, and setIs_use_room is the only
     * writer for either.
     */
    public boolean is_use_room() {
        return is_use_room;
    }

    public String getShow_details() {
        return show_details;
    }

    public void setShow_details(String show_details) {
        this.show_details = show_details;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isIs_use_room() {
        return is_use_room;
    }

    public void setIs_use_room(boolean is_use_room) {
        this.is_use_room = is_use_room;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }
}

/*
 * Holds the server's reply to entering a room as a Response tagged Type.LOGINRES, with nine string
 * fields behind getters and setters. The map constructor passes the raw key/value map to the
 * Response constructor and sets the type. It then hands itself and the map to
 * MessagePack.getRoomBean. The no-argument constructor only sets the type and leaves every field
 * at its empty default.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 进入房间 返回消息
 */
public class RoomBean extends Response implements Serializable {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null for any value
     * never set. Only a setter called with null changes that.
     */
    private String useName  = "", roomGroup = "",
            pg  = "", is_illegal = "",
            illegal_warning_content = "",
            illegal_timestamp = "", now ="";

    private String npv = "";
    private String is_union_login = "";

    public RoomBean() {
        mType = Type.LOGINRES;
    }

    /**
     * The steps run in a fixed order: super(data), then the type tag, then
     * MessagePack.getRoomBean. The map reaches Response before the bean is passed on with it.
     */
    public RoomBean(HashMap<String, String> data) {
        super(data);
        mType = Type.LOGINRES;
        MessagePack.getRoomBean(this, data);
    }

    public String getIs_union_login() {
        return is_union_login;
    }

    public void setIs_union_login(String is_union_login) {
        this.is_union_login = is_union_login;
    }

    public String getIs_illegal() {
        return is_illegal;
    }

    public String getIllegal_timestamp() {
        return illegal_timestamp;
    }

    public void setIllegal_timestamp(String illegal_timestamp) {
        this.illegal_timestamp = illegal_timestamp;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setIs_illegal(String is_illegal) {
        this.is_illegal = is_illegal;
    }

    public String getNpv() {
        return npv;
    }

    public void setNpv(String npv) {
        this.npv = npv;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getRoomGroup() {
        return roomGroup;
    }

    public void setRoomGroup(String roomGroup) {
        this.roomGroup = roomGroup;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getIllegal_warning_content() {
        return illegal_warning_content;
    }

    public void setIllegal_warning_content(String illegal_warning_content) {
        this.illegal_warning_content = illegal_warning_content;
    }

    /**
     * Lists eight fields in declaration order; is_union_login is not part of the output.
     */
    @Override
    public String toString() {
        return "RoomBean{" +
                "useName='" + useName + '\'' +
                ", roomGroup='" + roomGroup + '\'' +
                ", pg='" + pg + '\'' +
                ", is_illegal='" + is_illegal + '\'' +
                ", illegal_warning_content='" + illegal_warning_content + '\'' +
                ", illegal_timestamp='" + illegal_timestamp + '\'' +
                ", now='" + now + '\'' +
                ", npv='" + npv + '\'' +
                '}';
    }
}

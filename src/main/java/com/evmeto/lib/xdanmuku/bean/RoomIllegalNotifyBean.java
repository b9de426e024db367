/*
 * Carries a room-wide notice tagged Type.RII, with five string fields that default to "". The map
 * constructor passes the map to Response and sets the type. It then calls
 * MessagePack.getRoomIllegalNotifyBean with itself and the map. The no-argument constructor only
 * sets the type.
 */
package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 房间非法信息广播
 */
public class RoomIllegalNotifyBean extends Response implements Serializable {

    /**
     * These fields have package access, so classes in this package can read or write them directly
     * without the getters.
     */
    String rid = "";
    String ii = "";
    String content ="";
    String timestamp = "";
    String now = "";


    public RoomIllegalNotifyBean() {
        mType = Type.RII;
    }

    public RoomIllegalNotifyBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.RII;
        MessagePack.getRoomIllegalNotifyBean(this, mData);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a null stored through setIi comes back
     * here as "". The other getters return null in that case.
     */
    public String getIi() {
        return TextUtils.isEmpty(ii)?"":ii;
    }

    public void setIi(String ii) {
        this.ii = ii;
    }

    @Override
    public String toString() {
        return "RoomIllegalNotifyBean{" +
                "rid='" + rid + '\'' +
                ", ii='" + ii + '\'' +
                ", content='" + content + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", now='" + now + '\'' +
                '}';
    }
}

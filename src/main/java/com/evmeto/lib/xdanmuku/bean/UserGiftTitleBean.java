/*
 * Holds one GIFT_TITLE message. The constructor gives the raw map to Response, tags the type as
 * GIFT_TITLE, then passes itself and the map to MessagePack.getuserGiftTitleBean. The six String
 * fields hold whatever that call assigns and stay null otherwise. The getters and setters add no
 * logic, so turning the names and title into display text is left to the reader.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * GIFT_TITLE message: user uname earned the fan title gt in the room of rname.
 */
public class UserGiftTitleBean extends Response implements Serializable {
    private String uname;
    private String rname;
    /**
     * The title stays raw text as the message gave it.
     */
    private String gt;
    private String uid;
    private String rid;
    private String gid;

    public UserGiftTitleBean(HashMap<String, String> data) {
        super(data);
        mType = Type.GIFT_TITLE;
        MessagePack.getuserGiftTitleBean(this, data);
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}

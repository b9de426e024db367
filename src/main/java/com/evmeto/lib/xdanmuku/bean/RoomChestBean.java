/*
 * Holds one GGBB message. The constructor gives the raw map to Response, tags the type as GGBB,
 * then passes itself and the map to MessagePack.getRoomChestBean. All eight fields are Strings
 * holding whatever that call assigns, null otherwise; the accessors only read and write them.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * GGBB message: snk gave the room of dnk a fans chest holding sl goose eggs.
 */
public class RoomChestBean extends Response implements Serializable {
    private String rid;
    private String rpt;
    private String sid;
    private String gid;
    private String did;
    private String dnk;
    /**
     * The egg count stays a String and is never parsed here, so a missing value reads as null.
     */
    private String sl;
    private String snk;

    public RoomChestBean(HashMap<String, String> data) {
        super(data);
        mType = Type.GGBB;
        MessagePack.getRoomChestBean(this, data);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRpt() {
        return rpt;
    }

    public void setRpt(String rpt) {
        this.rpt = rpt;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDnk() {
        return dnk;
    }

    public void setDnk(String dnk) {
        this.dnk = dnk;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getSnk() {
        return snk;
    }

    public void setSnk(String snk) {
        this.snk = snk;
    }
}

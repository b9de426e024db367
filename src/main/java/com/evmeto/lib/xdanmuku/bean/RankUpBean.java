/*
 * Holds one RANKUP message. The constructor gives the raw map to Response, tags the type as
 * RANKUP, then passes itself and the map to MessagePack.getRankUpBean. All nine fields are Strings
 * holding whatever that call assigns, null otherwise. The getters and setters add no logic, so a
 * reader must parse the place and other numbers itself.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * RANKUP message: a user (nick nk) rose to place rn of the contribution list of kind rkt.
 */
public class RankUpBean extends Response implements Serializable {
    private String uid;
    private String rid;
    private String drid;
    private String rt;
    private String bt;
    private String sz;
    private String nk;
    private String rkt;
    /**
     * rn is the place as text; a list where place 10 must follow place 9 needs it parsed, since as
     * Strings "10" sorts before "9".
     */
    private String rn;

    public RankUpBean(HashMap<String, String> data) {
        super(data);
        mType = Type.RANKUP;
        MessagePack.getRankUpBean(this, data);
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

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public String getNk() {
        return nk;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public String getRkt() {
        return rkt;
    }

    public void setRkt(String rkt) {
        this.rkt = rkt;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }
}

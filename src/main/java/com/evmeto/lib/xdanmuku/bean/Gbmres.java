/*
 * Holds one GBMRES message from the danmaku server. The constructor lets Response keep the raw
 * key-value map, tags the type as GBMRES, then passes itself and the map to MessagePack.gbmres.
 * The five String fields hold whatever that call assigns and stay null otherwise; the getters and
 * setters only read and write them.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * GBMRES message: the account uid (uname) was banned in one go.
 */
public class Gbmres extends Response implements Serializable {
    private String gid;
    /**
     * ret is kept as raw text; nothing here parses or checks it.
     */
    private String ret;
    private String rid;
    private String uid;
    private String uname;

    public Gbmres(HashMap<String, String> data) {
        super(data);
        mType = Type.GBMRES;
        MessagePack.gbmres(this, data);
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}

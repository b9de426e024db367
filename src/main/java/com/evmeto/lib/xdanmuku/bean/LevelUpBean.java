/*
 * Holds one UPGRADE message. The constructor gives the raw map to Response, tags the type as
 * UPGRADE, then passes itself and the map to MessagePack.getLevelUp. The five String fields hold
 * whatever that call assigns and stay null otherwise; the accessors only read and write them.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * UPGRADE message: a user in the room reached a new level (nn is the nickname).
 */
public class LevelUpBean extends Response implements Serializable {
    private String gid;
    private String rid;
    private String uid;
    /**
     * The level is kept as text; compare or sort it only after parsing it yourself.
     */
    private String level;
    private String nn;

    public LevelUpBean(HashMap<String, String> data) {
        super(data);
        mType = Type.UPGRADE;
        MessagePack.getLevelUp(this, data);
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNn() {
        return nn;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }
}

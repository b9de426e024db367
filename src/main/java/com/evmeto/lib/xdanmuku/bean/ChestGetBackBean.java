/*
 * Holds values parsed from a Type.GGBR message, plus getters and setters for them. The map
 * constructor stores the map in the inherited mData itself instead of calling super(mData), then
 * MessagePack.getChestGetBackBean fills the fields.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class ChestGetBackBean extends Response implements Serializable {

    /**
     * No field has an initial value, so each stays null until MessagePack or a setter assigns it.
     */
    private String rpid;
    private String sl;
    private String snk;
    private String rpt;
    private String sb;

    public ChestGetBackBean() {
        mType = Type.GGBR;
    }
    /**
     * Java runs Response's no-argument constructor implicitly here, before mData is assigned.
     */
    public ChestGetBackBean(HashMap<String, String> mData) {
        this.mData = mData;
        mType = Type.GGBR;
        MessagePack.getChestGetBackBean(this, mData);
    }


    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getSnk() {
        return snk;
    }

    public void setSnk(String snk) {
        this.snk = snk;
    }

    public String getRpt() {
        return rpt;
    }

    public void setRpt(String rpt) {
        this.rpt = rpt;
    }

    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }
}

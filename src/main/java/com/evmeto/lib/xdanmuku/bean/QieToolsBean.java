/*
 * Holds one GPBC message. The constructor gives the raw map to Response, tags the type as GPBC,
 * then passes itself and the map to MessagePack.getQieToolsBean. Six fields are Strings and two
 * are ints; the accessors only read and write them, so any conversion from the map's text to
 * numbers happens in that MessagePack call.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * GPBC message: snk gave dnk cnt props named pnm.
 */
public class QieToolsBean extends Response implements Serializable {
    private String rid;
    /**
     * cnt and rpt are ints, so when they are never set they read as 0, not null as the String
     * fields do.
     */
    private int cnt;
    private String sid;
    private String did;
    private String snk;
    private String dnk;
    private String pnm;
    private int rpt;

    public QieToolsBean(HashMap<String, String> data) {
        super(data);
        mType = Type.GPBC;
        MessagePack.getQieToolsBean(this, data);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getSnk() {
        return snk;
    }

    public void setSnk(String snk) {
        this.snk = snk;
    }

    public String getDnk() {
        return dnk;
    }

    public void setDnk(String dnk) {
        this.dnk = dnk;
    }

    public String getPnm() {
        return pnm;
    }

    public void setPnm(String pnm) {
        this.pnm = pnm;
    }

    public int getRpt() {
        return rpt;
    }

    public void setRpt(int rpt) {
        this.rpt = rpt;
    }
}

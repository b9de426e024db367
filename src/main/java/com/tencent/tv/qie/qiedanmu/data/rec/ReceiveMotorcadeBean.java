/*
 * Holds one decoded message whose JSON keys fn, an, unm, rc, lt, cid, fid, rid and fnm each map
 * through fastjson's @JSONField onto the field of the same name. Plain getters and setters read
 * and write those fields. Being Serializable, a parsed instance can be handed on whole.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReceiveMotorcadeBean implements Serializable {
    @JSONField(name = "fn")
    private String fn;
    @JSONField(name = "an")
    private String an;
    @JSONField(name = "unm")
    private String unm;
    /**
     * A missing key leaves the Java default: 0 for rc and lt, and null for each String field.
     */
    @JSONField(name = "rc")
    private int rc;
    /**
     * lt is a long, so values above 2147483647 still fit.
     */
    @JSONField(name = "lt")
    private long lt;
    @JSONField(name = "cid")
    private String cid;
    @JSONField(name = "fid")
    private String fid;
    @JSONField(name = "rid")
    private String rid;
    @JSONField(name = "fnm")
    private String fnm;

    public String getFn() {
        return fn;
    }

    public String getAn() {
        return an;
    }

    public String getUnm() {
        return unm;
    }

    public int getRc() {
        return rc;
    }

    public long getLt() {
        return lt;
    }

    public String getCid() {
        return cid;
    }

    public String getFid() {
        return fid;
    }

    public String getRid() {
        return rid;
    }

    public String getFnm() {
        return fnm;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public void setUnm(String unm) {
        this.unm = unm;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setLt(long lt) {
        this.lt = lt;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setFnm(String fnm) {
        this.fnm = fnm;
    }
}

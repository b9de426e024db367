/*
 * Carries a message tagged with type DGB. The map constructor passes the raw data up to Response,
 * sets the type, then calls MessagePack.getGiftNewBroadcastBean with the bean and the map. The
 * no-argument constructor only sets the type and leaves every field at its default. Getters and
 * setters just read and write the fields, and toString prints all fourteen of them.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class GiftNewBroadcastBean extends Response implements Serializable {
    /**
     * gfid, gfcnt, hits, uid, src_ncnm and dw have no initializer, so they are null until
     * assigned. toString prints them as "null".
     */
    private String gfid;
    private String gfcnt;
    private String hits;

    private String uid;
    private String src_ncnm;
    private String dw;
    /**
     * These six start as empty strings rather than null, so until they are assigned the getters
     * return "" for them.
     */
    private String level = "";
    private String rpid = "";
    private String slt = "";
    private String elt = "";
    private String pg = "";
    private String rg = "";
    /**
     * bcnt and bst are ints that default to 0, unlike the other twelve fields, which keep their
     * values as strings.
     */
    private int bcnt;
    private int bst;


    /**
     * Only the type is set here, and the data map is left to Response's default constructor.
     */
    public GiftNewBroadcastBean() {
        this.mType = Type.DGB;
    }

    public GiftNewBroadcastBean(HashMap<String, String> data) {
        super(data);

        // This replaces any type the superclass constructor set, and it runs before the
        // MessagePack call so the bean already has its type there.
        this.mType = Type.DGB;


        MessagePack.getGiftNewBroadcastBean(this, data);


    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getSlt() {
        return slt;
    }

    public void setSlt(String slt) {
        this.slt = slt;
    }

    public int getBcnt() {
        return bcnt;
    }

    public void setBcnt(int bcnt) {
        this.bcnt = bcnt;
    }

    public int getBst() {
        return bst;
    }

    public void setBst(int bst) {
        this.bst = bst;
    }

    public String getElt() {
        return elt;
    }

    public void setElt(String elt) {
        this.elt = elt;
    }

    public String getPg() {
        return pg;
    }

    public void setPg(String pg) {
        this.pg = pg;
    }

    public String getRg() {
        return rg;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGfid() {
        return gfid;
    }

    public void setGfid(String gfid) {
        this.gfid = gfid;
    }

    public String getGfcnt() {
        return gfcnt;
    }

    public void setGfcnt(String gfcnt) {
        this.gfcnt = gfcnt;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSrc_ncnm() {
        return src_ncnm;
    }

    public void setSrc_ncnm(String src_ncnm) {
        this.src_ncnm = src_ncnm;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    @Override
    public String toString() {
        return "GiftNewBroadcastBean{" +
                "gfid='" + gfid + '\'' +
                ", gfcnt='" + gfcnt + '\'' +
                ", hits='" + hits + '\'' +
                ", uid='" + uid + '\'' +
                ", src_ncnm='" + src_ncnm + '\'' +
                ", dw='" + dw + '\'' +
                ", level='" + level + '\'' +
                ", rpid='" + rpid + '\'' +
                ", slt='" + slt + '\'' +
                ", elt='" + elt + '\'' +
                ", pg='" + pg + '\'' +
                ", rg='" + rg + '\'' +
                ", bcnt=" + bcnt +
                ", bst=" + bst +
                '}';
    }
}

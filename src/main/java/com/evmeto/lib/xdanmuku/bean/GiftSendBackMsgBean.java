/*
 * Holds a message tagged with type DSGR and keeps six fields as raw strings. The map constructor
 * passes the data to Response, sets the type, then calls MessagePack.getGiftSendBackMsgBean with
 * itself and the map. The no-argument constructor sets only the type.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class GiftSendBackMsgBean extends Response implements Serializable {
    private String r;
    private String gfid;

    public GiftSendBackMsgBean(HashMap<String, String> data) {
        super(data);

        this.mType = Type.DSGR;

        MessagePack.getGiftSendBackMsgBean(this,data);

    }

    public GiftSendBackMsgBean() {
        this.mType = Type.DSGR;
    }

    @Override
    public String toString() {
        // Fields that were never set print as "null", since none of the six has an initializer.
        return "GiftSendBackMsgBean{" +
                "r='" + r + '\'' +
                ", gfid='" + gfid + '\'' +
                ", gfcnt='" + gfcnt + '\'' +
                ", ms='" + ms + '\'' +
                ", sb='" + sb + '\'' +
                ", ss='" + ss + '\'' +
                '}';
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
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

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    /**
     * These are declared at the end of the class, but as fields they can still be used by the
     * methods above. All of them default to null.
     */
    private String gfcnt;
    private String ms;
    private String sb;
    private String ss;
}

/*
 * Serializable box record with a string rpid and three long timing values behind getters and
 * setters, plus a public boxType field; toString prints all five for logging.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class GiftBoxInfoBean implements Serializable {
    private String rpid;
    private long slt;//倒计时毫秒

    /**
     * Only slt has a stated unit, milliseconds; elt and time are stored and returned unchanged.
     */
    private long elt;

    private long time;// 领劵之后的倒计时

    /**
     * Public, unlike the other fields, so it is read and set directly with no accessor.
     */
    public int boxType;

    public long getElt() {
        return elt;
    }

    public String getRpid() {
        return rpid;
    }

    public long getSlt() {
        return slt;
    }

    public long getTime() {
        return time;
    }

    public void setElt(long elt) {
        this.elt = elt;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public void setSlt(long slt) {
        this.slt = slt;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "GiftBoxInfoBean{" +
                "rpid='" + rpid + '\'' +
                ", slt=" + slt +
                ", elt=" + elt +
                ", time=" + time +
                ", boxType=" + boxType +
                '}';
    }
}

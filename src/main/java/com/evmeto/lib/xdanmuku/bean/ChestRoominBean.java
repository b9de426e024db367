/*
 * Plain serialisable holder for chest data, not a Response subclass and with no map constructor,
 * so every value comes in through its setters. The string fields and intime start as null;
 * remainingTime and overdueTime are primitive longs that start at 0.
 */
package com.evmeto.lib.xdanmuku.bean;

import java.io.Serializable;

public class ChestRoominBean implements Serializable {



    private String rpid;

    private String stl;

    private String etl;

    private String sid;

    private String snk;

    private String gid;
    private String rpt;
    /**
     * 开箱时间
     */
    private Long intime;
    /**
     * 剩余时间
     */
    private long remainingTime;
    /**
     * 宝箱过期时间
     */
    private long overdueTime;

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getStl() {
        return stl;
    }

    public void setStl(String stl) {
        this.stl = stl;
    }

    public String getEtl() {
        return etl;
    }

    public void setEtl(String etl) {
        this.etl = etl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSnk() {
        return snk;
    }

    public void setSnk(String snk) {
        this.snk = snk;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getRpt() {
        return rpt;
    }

    public void setRpt(String rpt) {
        this.rpt = rpt;
    }

    /**
     * Returns the boxed value, which is null until setIntime is called; unboxing it into a long in
     * that case throws NullPointerException.
     */
    public Long getIntime() {
        return intime;
    }

    public void setIntime(Long intime) {
        this.intime = intime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Nothing in this class derives this value from intime or overdueTime; it holds only what the
     * setter was given.
     */
    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getOverdueTime() {
        return overdueTime;
    }

    public void setOverdueTime(long overdueTime) {
        this.overdueTime = overdueTime;
    }
}

/*
 * Holds one prize-pool entry in six private fields, each reachable only through its getter and
 * setter.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

/**
 * @description:魔法宝箱获取奖池信息
 */
public class MagicBoxDanmuPrizesBean implements Serializable {
    private int cnt;
    private String dn;
    private int drid;
    private int gcnt;
    private String gn;
    private String nn;

    public int getCnt() {
        return cnt;
    }

    public String getDn() {
        return dn;
    }

    public int getDrid() {
        return drid;
    }

    public int getGcnt() {
        return gcnt;
    }

    public String getGn() {
        return gn;
    }

    public String getNn() {
        return nn;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setDrid(int drid) {
        this.drid = drid;
    }

    public void setGcnt(int gcnt) {
        this.gcnt = gcnt;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }
}

/*
 * Serializable holder for five string values, each exposed through a plain getter and setter with
 * no checks or conversion. Fields stay null until they are set, and implementing Serializable lets
 * the whole object be written with Java serialization.
 */
package com.tencent.tv.qie.raffle.bean;

import java.io.Serializable;

public class RafBeginInfoBean implements Serializable {
    private String an;
    private String p;
    private String pa;
    private String rid;
    private String t;

    public String getAn() {
        return an;
    }

    public String getP() {
        return p;
    }

    public String getPa() {
        return pa;
    }

    public String getRid() {
        return rid;
    }

    public String getT() {
        return t;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setPa(String pa) {
        this.pa = pa;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setT(String t) {
        this.t = t;
    }
}

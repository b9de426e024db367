/*
 * Wraps one message as a string key/value map tagged with type RESOG. The getters parse lv, ia, t,
 * dl and ndl out of that map on every call. The setters and toString use separate int fields that
 * start at 0.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class EggBean extends Response implements Serializable {
    /**
     * These are written only by the setters and read only by toString, so they stay 0 unless a
     * setter is called.
     */
    private int lv = 0, ia = 0, t = 0, dl = 0, ndl = 0;

    public EggBean() {

        this.mType = Type.RESOG;
    }

    public EggBean(HashMap<String, String> data) {

        // The map is stored before MessagePack.getEggBean runs, so the bean passed to that helper
        // already carries its data and type.
        this.mData = data;
        this.mType = Type.RESOG;

        MessagePack.getEggBean(this, data);

    }


    public int getLv() {
        // Each call parses the stored string afresh, e.g. "3" gives 3. Integer.parseInt throws
        // NumberFormatException if the value is null or not a decimal int, and the same holds for
        // the other getters.
        String lv = mData.get("lv");
        return Integer.parseInt(lv);
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getIa() {
        String ia = mData.get("ia");
        return Integer.parseInt(ia);
    }

    public void setIa(int ia) {
        this.ia = ia;
    }

    public int getT() {
        String t = mData.get("t");
        return Integer.parseInt(t);
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getDl() {
        String dl = mData.get("dl");
        return Integer.parseInt(dl);
    }

    public void setDl(int dl) {
        this.dl = dl;
    }

    public void setNdl(int ndl) {
        this.ndl = ndl;
    }

    public int getNdl() {
        String ndl = mData.get("ndl");
        return Integer.parseInt(ndl);
    }

    @Override
    public String toString() {
        return "EggBean{" +
                "lv='" + lv + '\'' +
                "ia='" + ia + '\'' +
                "t='" + t + '\'' +
                "dl='" + dl + '\'' +
                "ndl='" + ndl + '}';
    }
}

package com.torvevia.leguess.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GuessMatchListBean implements Serializable {
    private String a_cn;
    private String a_logo;
    private String date;
    private String h_cn;
    private String h_logo;
    private String id;
    private String l_cn;
    private String match_type;
    private String num;
    /**
     * scheme_num and status are ints and read 0 when never set.
     */
    private int scheme_num;
    private int status;
    private String time;
    /**
     * timestamp is a boxed Long and can be null. Unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long timestamp;

    /**
     * Two items are equal when id and scheme_num both match; names, logos, status and time are
     * ignored. A change in scheme_num alone makes an otherwise identical match unequal.
     * TextUtils.equals treats two null ids as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GuessMatchListBean) {
            GuessMatchListBean bean = (GuessMatchListBean) object;
            if (TextUtils.equals(this.id, bean.id) && this.scheme_num == bean.scheme_num) {
                return true;
            }
            return false;
        }
        return false;
    }

    public String getA_cn() {
        return this.a_cn;
    }

    public String getA_logo() {
        return this.a_logo;
    }

    public String getDate() {
        return this.date;
    }

    public String getH_cn() {
        return this.h_cn;
    }

    public String getH_logo() {
        return this.h_logo;
    }

    public String getId() {
        return this.id;
    }

    public String getL_cn() {
        return this.l_cn;
    }

    public String getMatch_type() {
        return this.match_type;
    }

    public String getNum() {
        return this.num;
    }

    public int getScheme_num() {
        return this.scheme_num;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTime() {
        return this.time;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public void setA_cn(String str) {
        this.a_cn = str;
    }

    public void setA_logo(String str) {
        this.a_logo = str;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setH_cn(String str) {
        this.h_cn = str;
    }

    public void setH_logo(String str) {
        this.h_logo = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setL_cn(String str) {
        this.l_cn = str;
    }

    public void setMatch_type(String str) {
        this.match_type = str;
    }

    public void setNum(String str) {
        this.num = str;
    }

    public void setScheme_num(int i) {
        this.scheme_num = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setTimestamp(Long l) {
        this.timestamp = l;
    }
}

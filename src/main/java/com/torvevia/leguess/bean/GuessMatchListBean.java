/*
 * Describes one match in a list. It holds the teams' names and logos, league text, date and time
 * strings, a Long timestamp, a status code and a scheme count. Equality depends only on id and
 * scheme_num. The same match with an updated scheme count therefore compares as different, while
 * changes to status, time or logos do not.
 */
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
     * A primitive int, so it is 0 until set and equals compares it by value.
     */
    private int scheme_num;
    private int status;
    private String time;
    /**
     * A boxed Long that stays null until set. Callers that unbox getTimestamp into a long need a
     * null check first.
     */
    private Long timestamp;

    /**
     * TextUtils.equals treats two null ids as equal, so two beans with a null id and scheme_num 0
     * match. Example: id "12" with scheme_num 3 against id "12" with scheme_num 4 gives false. The
     * same id and count with status 1 against status 2 gives true.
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

    public void setA_cn(String a_cn) {
        this.a_cn = a_cn;
    }

    public void setA_logo(String a_logo) {
        this.a_logo = a_logo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setH_cn(String h_cn) {
        this.h_cn = h_cn;
    }

    public void setH_logo(String h_logo) {
        this.h_logo = h_logo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setL_cn(String l_cn) {
        this.l_cn = l_cn;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setScheme_num(int scheme_num) {
        this.scheme_num = scheme_num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}

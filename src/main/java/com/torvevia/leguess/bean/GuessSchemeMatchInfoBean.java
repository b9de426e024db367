/*
 * Holds the display fields of one match as six nullable Strings, each with a getter and setter and
 * no logic. RoomSchemeInfoBean embeds one instance as its match_info. Compared with
 * SchemeMatchBean, it carries the two logo fields but no status or match_type.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;

public class GuessSchemeMatchInfoBean implements Serializable {
    private String timestamp;
    private String a_cn;
    private String h_cn;
    private String a_logo;
    private String h_logo;
    private String l_cn;

    public String getTimestamp() {
        return timestamp;
    }

    public String getA_cn() {
        return a_cn;
    }

    public String getH_cn() {
        return h_cn;
    }

    public String getA_logo() {
        return a_logo;
    }

    public String getH_logo() {
        return h_logo;
    }

    public String getL_cn() {
        return l_cn;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setA_cn(String a_cn) {
        this.a_cn = a_cn;
    }

    public void setH_cn(String h_cn) {
        this.h_cn = h_cn;
    }

    public void setA_logo(String a_logo) {
        this.a_logo = a_logo;
    }

    public void setH_logo(String h_logo) {
        this.h_logo = h_logo;
    }

    public void setL_cn(String l_cn) {
        this.l_cn = l_cn;
    }
}

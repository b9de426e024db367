/*
 * Holds one match entry of a SchemeListItemBean as six Strings with plain accessors and no logic.
 * Compared with GuessSchemeMatchInfoBean, it adds status and match_type and leaves out the logos.
 * Status and timestamp are text, so any ordering or comparison needs parsing by the caller.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;

public class SchemeMatchBean implements Serializable {
    private String timestamp;
    private String a_cn;
    private String h_cn;
    private String l_cn;
    private String status;

    private String match_type;

    public String getTimestamp() {
        return timestamp;
    }

    public String getA_cn() {
        return a_cn;
    }

    public String getH_cn() {
        return h_cn;
    }

    public String getL_cn() {
        return l_cn;
    }

    public String getStatus() {
        return status;
    }

    public String getMatch_type() {
        return match_type;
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

    public void setL_cn(String l_cn) {
        this.l_cn = l_cn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }
}

/*
 * Describes the expert block of a push detail: one scheme with its author's identifiers and text,
 * plus a list of matches. Every scalar is kept as a String, so numeric or time values need parsing
 * by the caller. The nested MatchInfoBean carries one row of the match list.
 */
package com.torvevia.leguess.push;

import java.io.Serializable;
import java.util.List;

public class LeguessPushExpertInfoBean implements Serializable {

    /**
     * match_info : [{"a_cn":"string","timestamp":"string","h_cn":"string","l_cn":"string"}]
     * match_type : string
     * title : string
     * nickname : string
     * scheme_id : string
     * tag_history : string
     * uid : string
     */

    private List<MatchInfoBean> match_info;
    /**
     * Kept as text exactly as received; no set of allowed values is checked here.
     */
    private String match_type;
    private String title;
    private String nickname;
    private String scheme_id;
    private String tag_history;
    private String uid;

    /**
     * Returns the stored list itself, so changes made through it change this bean; it stays null
     * until setMatch_info is called.
     */
    public List<MatchInfoBean> getMatch_info() {
        return match_info;
    }

    public void setMatch_info(List<MatchInfoBean> match_info) {
        this.match_info = match_info;
    }

    public String getMatch_type() {
        return match_type;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getTag_history() {
        return tag_history;
    }

    public void setTag_history(String tag_history) {
        this.tag_history = tag_history;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static nested, so it can be created without a LeguessPushExpertInfoBean; it is a different
     * type from LeguessTodayHotBean.MatchInfoBean, which is an inner class with more fields.
     */
    public static class MatchInfoBean implements Serializable{
        /**
         * a_cn : string
         * timestamp : string
         * h_cn : string
         * l_cn : string
         */

        private String a_cn;
        /**
         * A String, not a number; any comparison or formatting must parse it first.
         */
        private String timestamp;
        private String h_cn;
        private String l_cn;

        public String getA_cn() {
            return a_cn;
        }

        public void setA_cn(String a_cn) {
            this.a_cn = a_cn;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getH_cn() {
            return h_cn;
        }

        public void setH_cn(String h_cn) {
            this.h_cn = h_cn;
        }

        public String getL_cn() {
            return l_cn;
        }

        public void setL_cn(String l_cn) {
            this.l_cn = l_cn;
        }
    }
}

/*
 * Models the today-hot block of a push detail: one featured match and a list of scheme items. Both
 * nested types are inner classes, so creating one needs an enclosing LeguessTodayHotBean. Every
 * value is kept as a String, including timestamp and weight, so callers parse before comparing or
 * sorting.
 */
package com.torvevia.leguess.push;

import java.io.Serializable;
import java.util.List;

public class LeguessTodayHotBean implements Serializable {

    /**
     * A single match object here, unlike the list that LeguessPushExpertInfoBean holds under the
     * same field name.
     */
    private MatchInfoBean match_info;
    /**
     * Null until setScheme_list is called; the getter returns the stored list itself, not a copy.
     */
    private List<SchemeListItemBean> scheme_list;

    public MatchInfoBean getMatch_info() {
        return match_info;
    }

    /**
     * Replaces the whole match object; passing null clears it.
     */
    public void setMatch_info(MatchInfoBean match_info) {
        this.match_info = match_info;
    }

    public List<SchemeListItemBean> getScheme_list() {
        return scheme_list;
    }

    public void setScheme_list(List<SchemeListItemBean> scheme_list) {
        this.scheme_list = scheme_list;
    }

    /**
     * Adds a_logo, h_logo, mid and match_type to the fields of
     * LeguessPushExpertInfoBean.MatchInfoBean; despite the shared name the two types are not
     * interchangeable.
     */
    public class MatchInfoBean implements Serializable {

        /**
         * Logo values are stored unchanged as Strings; no loading or validation happens in this
         * bean.
         */
        private String a_logo;
        private String mid;
        private String a_cn;
        /**
         * Held as text; convert before any time arithmetic or ordering.
         */
        private String timestamp;
        private String h_logo;
        private String h_cn;
        private String l_cn;
        /**
         * The match and each scheme item carry their own match_type string; nothing here keeps
         * them in agreement.
         */
        private String match_type;

        public String getA_logo() {
            return a_logo;
        }

        public void setA_logo(String a_logo) {
            this.a_logo = a_logo;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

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

        public String getH_logo() {
            return h_logo;
        }

        public void setH_logo(String h_logo) {
            this.h_logo = h_logo;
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
        public String getMatch_type() {
            return match_type;
        }

        public void setMatch_type(String match_type) {
            this.match_type = match_type;
        }

    }

    /**
     * This shares its name with LeguessSchemeCardBean.SchemeListItemBean and
     * com.torvevia.leguess.bean.SchemeListItemBean, but it is a separate type. Imports must pick the
     * intended one.
     */
    public class SchemeListItemBean implements Serializable {
        /**
         * match_type : string
         * title : string
         * mid : string
         * nickname : string
         * id : string
         * weight : string
         * tag_history : string
         * uid : string
         */

        private String match_type;
        private String title;
        private String mid;
        private String nickname;
        private String id;
        /**
         * A String, so sorting schemes by weight needs numeric parsing; comparing the strings
         * directly puts "10" before "9".
         */
        private String weight;
        private String tag_history;
        private String uid;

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

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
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
    }
}

/*
 * Groups one user's profile with a list of scheme entries: user_info holds a UserInfoBean and
 * scheme_list holds SchemeListItemBean objects. Both are set and read as references, without
 * copying. A list obtained from getScheme_list is the same object the bean keeps, so changes to it
 * show through. Neither class here overrides equals or hashCode.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;
import java.util.List;

public class GuessExpertSchemeBean implements Serializable {
    private List<SchemeListItemBean> scheme_list;
    private UserInfoBean user_info;

    /**
     * A nested profile record whose fields are public and are also wrapped by getters and setters.
     * Both routes touch the same field, so the getter sees a direct assignment at once.
     */
    public static class UserInfoBean implements Serializable {
        public String desc;
        /**
         * Held as a String like every other count-like value here, so it is never parsed or
         * range-checked.
         */
        public String follow_num;
        public String is_follow;
        public String label;
        public String nickname;
        public String percent;
        /**
         * The only list in the profile. It is null until set, and the getter hands back the stored
         * list itself.
         */
        public List<String> seven_record;
        public String source;
        public String tag_history;
        public String tag_win;
        public String uid;
        public String url;

        public String getDesc() {
            return this.desc;
        }

        public String getFollow_num() {
            return this.follow_num;
        }

        public String getIs_follow() {
            return this.is_follow;
        }

        public String getLabel() {
            return this.label;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getPercent() {
            return this.percent;
        }

        public List<String> getSeven_record() {
            return this.seven_record;
        }

        public String getSource() {
            return this.source;
        }

        public String getTag_history() {
            return this.tag_history;
        }

        public String getTag_win() {
            return this.tag_win;
        }

        public String getUid() {
            return this.uid;
        }

        public String getUrl() {
            return this.url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setSeven_record(List<String> seven_record) {
            this.seven_record = seven_record;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTag_history(String tag_history) {
            this.tag_history = tag_history;
        }

        public void setTag_win(String tag_win) {
            this.tag_win = tag_win;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public List<SchemeListItemBean> getScheme_list() {
        return this.scheme_list;
    }

    public UserInfoBean getUser_info() {
        return this.user_info;
    }

    public void setScheme_list(List<SchemeListItemBean> scheme_list) {
        this.scheme_list = scheme_list;
    }

    /**
     * Replaces the whole profile reference. A null argument leaves the bean with no profile, and
     * getUser_info then returns null.
     */
    public void setUser_info(UserInfoBean userInfoBean) {
        this.user_info = userInfoBean;
    }
}

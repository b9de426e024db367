/*
 * Holds an expert's profile together with that expert's scheme list, as a Serializable data object
 * with plain getters and setters.
 */
package tv.douyu.guess;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.SchemeListItemBean;

public class GuessExpertSchemeBean implements Serializable {

    private UserInfoBean user_info;

    private List<SchemeListItemBean> scheme_list;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<SchemeListItemBean> getScheme_list() {
        return scheme_list;
    }

    public void setScheme_list(List<SchemeListItemBean> scheme_list) {
        this.scheme_list = scheme_list;
    }

    /**
     * Accessors are named tag_win and tag_history while the fields are camelCase. Tools that map
     * properties by getter and setter names therefore see tag_win and tag_history.
     */
    public static class UserInfoBean implements Serializable {

        private String uid;
        private String nickname;
        private String tagWin;
        private String tagHistory;
        private String desc;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }


        public String getTag_win() {
            return tagWin;
        }

        public void setTag_win(String tag_win) {
            this.tagWin = tag_win;
        }

        public String getTag_history() {
            return tagHistory;
        }

        public void setTag_history(String tag_history) {
            this.tagHistory = tag_history;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}

/*
 * Groups the anchor recommendation lists for one screen. recommend_anchor and selection_scheme_tab
 * are public fields with no accessors. recommend, win_rate and winning_streak are private and
 * reached through getters and setters. Every list holds RecommendAnchorBean entries except
 * selection_scheme_tab, which holds SelectionSchemeTab name and type pairs.
 */
package com.torvevia.leguess.bean;

import java.io.Serializable;
import java.util.List;

public class GuessRecommendAnchorBean implements Serializable {
    public List<RecommendAnchorBean> recommend_anchor;
    public List<SelectionSchemeTab> selection_scheme_tab;
    private List<RecommendAnchorBean> recommend;
    private List<RecommendAnchorBean> win_rate;
    private List<RecommendAnchorBean> winning_streak;

    /**
     * A nested entry whose public fields are also wrapped by accessors. Every value is kept as a
     * String, including percent, win and status.
     */
    public static class RecommendAnchorBean {
        public String cate_type;
        public String nickname;
        public String percent;
        public String room_id;
        public String source;
        public String status;
        public String tag_name;
        public String uid;
        public String url;
        public String win;
        public String show_style;

        public String getCate_type() {
            return this.cate_type;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getPercent() {
            return this.percent;
        }

        public String getRoom_id() {
            return this.room_id;
        }

        public String getShow_style() {
            return show_style;
        }

        public String getSource() {
            return this.source;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTag_name() {
            return this.tag_name;
        }

        public String getUid() {
            return this.uid;
        }

        public String getUrl() {
            return this.url;
        }

        public String getWin() {
            return this.win;
        }

        public void setCate_type(String cate_type) {
            this.cate_type = cate_type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setShow_style(String show_style) {
            this.show_style = show_style;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWin(String win) {
            this.win = win;
        }
    }

    /**
     * A tab label with an int type code. type is 0 until set, and the class has no accessors, so
     * it is read and written through its public fields.
     */
    public static class SelectionSchemeTab {
        public String name;
        public int type;
    }

    /**
     * Any two GuessRecommendAnchorBean instances compare equal, whatever their lists contain,
     * because the instanceof test alone returns true. Only null and other types give false.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GuessRecommendAnchorBean) {
            return true;
        }
        return false;
    }

    public List<RecommendAnchorBean> getRecommend() {
        return this.recommend;
    }

    public List<RecommendAnchorBean> getWin_rate() {
        return this.win_rate;
    }

    public List<RecommendAnchorBean> getWinning_streak() {
        return this.winning_streak;
    }

    /**
     * Setters store the caller's list itself, so later changes to that list show through the
     * getters.
     */
    public void setRecommend(List<RecommendAnchorBean> recommend) {
        this.recommend = recommend;
    }

    public void setWin_rate(List<RecommendAnchorBean> win_rate) {
        this.win_rate = win_rate;
    }

    public void setWinning_streak(List<RecommendAnchorBean> winning_streak) {
        this.winning_streak = winning_streak;
    }
}

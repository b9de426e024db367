/*
 * Ranking data split into three lists of GuessItemBean under the day, week and all keys, with
 * getters and setters. Each item implements MultiItemEntity, so it can feed a multi-type list
 * adapter, and every item reports view type 0.
 */
package tv.douyu.guess.mvc.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 竞猜排行榜
 */

public class GuessRankBean implements Serializable {
    private ArrayList<GuessItemBean> day;

    private ArrayList<GuessItemBean> week;

    private ArrayList<GuessItemBean> all;

    public ArrayList<GuessItemBean> getDay() {
        return day;
    }

    public void setDay(ArrayList<GuessItemBean> day) {
        this.day = day;
    }

    public ArrayList<GuessItemBean> getWeek() {
        return week;
    }

    public void setWeek(ArrayList<GuessItemBean> week) {
        this.week = week;
    }

    public ArrayList<GuessItemBean> getAll() {
        return all;
    }

    public void setAll(ArrayList<GuessItemBean> all) {
        this.all = all;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing GuessRankBean; it holds user
     * image, currency and subject title as strings.
     */
    public class GuessItemBean implements MultiItemEntity {

        private String user_img;
        private String currency;
        private String subject_title;

        public String getSubject_title() {
            return subject_title;
        }

        public void setSubject_title(String subject_title) {
            this.subject_title = subject_title;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        /**
         * A fixed 0 puts every row of a multi-type adapter in the same view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

}

/*
 * Describes one room together with an optional guess poll. guess_info holds a title, a
 * total_people text and a list of OptionsBean answers, each with a bet count and an int percent.
 * Equality uses uid, room_icon and the poll's total_people. It reads total_people through the
 * static totalPeopleOf helper, so a room without a poll does not throw. The anchor list, anchor
 * count, nickname, room id and option data play no part in equality.
 */
package com.torvevia.leguess.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GuessRoomInfoBean implements Serializable {
    private List<String> anchor_list;
    /**
     * Held apart from anchor_list; no code here keeps this count equal to the list size.
     */
    private int anchor_num;
    private String cate_type;
    private GuessInfoBean guess_info;
    private String nickname;
    private String room_icon;
    private String room_id;
    private String show_style;
    private String uid;

    /**
     * A nested poll record with public fields and matching accessors. It has no equals override,
     * so equals never compares option lists.
     */
    public static class GuessInfoBean {
        public List<OptionsBean> options;
        public String title;
        public String total_people;

        public static class OptionsBean {
            public int bet_num;
            public String option_title;
            /**
             * An int with no bounds check. Nothing here makes the options' percents add up to any
             * total.
             */
            public int percent;

            public int getBet_num() {
                return this.bet_num;
            }

            public String getOption_title() {
                return this.option_title;
            }

            public int getPercent() {
                return this.percent;
            }

            public void setBet_num(int bet_num) {
                this.bet_num = bet_num;
            }

            public void setOption_title(String option_title) {
                this.option_title = option_title;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }
        }

        /**
         * Static accessor so equals can read total_people from either side. A null argument
         * yields null.
         */
        public static String totalPeopleOf(GuessInfoBean bean) {
            return bean == null ? null : bean.total_people;
        }

        public List<OptionsBean> getOptions() {
            return this.options;
        }

        public String getTitle() {
            return this.title;
        }

        public String getTotal_people() {
            return this.total_people;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_people(String total_people) {
            this.total_people = total_people;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof GuessRoomInfoBean) {
            // Example: take two rooms with uid "5" and the same icon. If one has guess_info null
            // and the other has a guess_info whose total_people is null, they compare equal,
            // because both sides yield null. If one says "10" and the other "11", they differ.
            GuessRoomInfoBean bean = (GuessRoomInfoBean) object;
            // totalPeopleOf returns null when guess_info is not set, so such rooms compare as
            // having no total_people text.
            if (TextUtils.equals(bean.uid, this.uid)
                    && TextUtils.equals(bean.room_icon, this.room_icon)
                    && TextUtils.equals(GuessInfoBean.totalPeopleOf(bean.guess_info), GuessInfoBean.totalPeopleOf(this.guess_info))) {
                return true;
            }
            return false;
        }
        return false;
    }

    public List<String> getAnchor_list() {
        return this.anchor_list;
    }

    public int getAnchor_num() {
        return this.anchor_num;
    }

    public String getCate_type() {
        return this.cate_type;
    }

    public GuessInfoBean getGuess_info() {
        return this.guess_info;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRoom_icon() {
        return this.room_icon;
    }

    public String getRoom_id() {
        return this.room_id;
    }

    public String getShow_style() {
        return this.show_style;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAnchor_list(List<String> anchor_list) {
        this.anchor_list = anchor_list;
    }

    public void setAnchor_num(int anchor_num) {
        this.anchor_num = anchor_num;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    /**
     * Replacing guess_info, or changing its total_people, changes how this room compares in
     * equals.
     */
    public void setGuess_info(GuessInfoBean guessInfoBean) {
        this.guess_info = guessInfoBean;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * room_icon also feeds equals, so setting it changes which rooms count as the same.
     */
    public void setRoom_icon(String room_icon) {
        this.room_icon = room_icon;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

/*
 * Describes a scheme shown for a room and the match it covers, kept in private fields behind plain
 * getters and setters. Price and is_win are strings, while end_buy_time and the match timestamp
 * are int.
 */
package tv.douyu.guess.mvc.bean;

import java.io.Serializable;

public class RoomSchemeBean implements Serializable{
    /**
     * id
     */
    private String id;
    /**
     * 方案标题
     */
    private String title;
    /*
    价格
     */
    private String price;
    /*
    赢标签
     */
    private String tag_win;
    /*
    历史成绩标签
     */
    private String tag_history;
    /**
     * An int holds at most 2147483647, which is enough for epoch seconds but not for epoch
     * milliseconds; the same limit applies to MatchBean.timestamp.
     */
    private int end_buy_time;
    private String is_win;
    /*
    赛事详情
     */
    private MatchBean match;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getTag_win() {
        return tag_win;
    }
    public void setTag_win(String tag_win) {
        this.tag_win = tag_win;
    }
    public String getTag_history() {
        return tag_history;
    }
    public void setTag_history(String tag_history) {
        this.tag_history = tag_history;
    }
    public int getEnd_buy_time() {
        return end_buy_time;
    }
    public void setEnd_buy_time(int end_buy_time) {
        this.end_buy_time = end_buy_time;
    }
    public String getIs_win() {
        return is_win;
    }
    public void setIs_win(String is_win) {
        this.is_win = is_win;
    }
    public MatchBean getMatch() {
        return match;
    }
    public void setMatch(MatchBean match) {
        this.match = match;
    }

    /**
     * Holds the match details for the scheme. The accessor names getL_cn, getH_cn and getA_cn
     * differ from the fields leagueCn, homeCn and awayCn, so a tool that maps by getter or setter
     * name sees properties l_cn, h_cn and a_cn, while one that reads fields directly sees the long
     * names.
     */
    public static class MatchBean {

        /**
         * 赛事名称
         */
        private String leagueCn;
        /**
         * 主队名称
         */
        private String homeCn;
        /**
         * 客队名称
         */
        private String awayCn;
        /**
         * 赛事时间
         */
        private int timestamp;
        private int status;

        public String getL_cn() {
            return leagueCn;
        }

        /**
         * These setters are the only way into leagueCn, homeCn and awayCn.
         */
        public void setL_cn(String l_cn) {
            leagueCn = l_cn;
        }

        public String getH_cn() {
            return homeCn;
        }

        public void setH_cn(String h_cn) {
            homeCn = h_cn;
        }

        public String getA_cn() {
            return awayCn;
        }

        public void setA_cn(String a_cn) {
            awayCn = a_cn;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

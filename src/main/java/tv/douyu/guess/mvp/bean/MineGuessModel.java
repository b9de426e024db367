/*
 * Holds a user's guessing statistics as five string fields with plain getters and setters, and is
 * Serializable so the whole set can be serialized at once.
 */
package tv.douyu.guess.mvp.bean;

import java.io.Serializable;

/**
 * 我的竞猜统计
 */
public class MineGuessModel implements Serializable {

    /**
     * No value is parsed or validated here; each stays null until its setter is called, so callers
     * parse before doing arithmetic.
     */
    private String total_coins;
    private String total_num;
    private String win_num;
    /**
     * Stored as text; nothing here checks that it agrees with win_num and total_num.
     */
    private String win_probability;
    private String total_profit;

    public String getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(String total_coins) {
        this.total_coins = total_coins;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getWin_num() {
        return win_num;
    }

    public void setWin_num(String win_num) {
        this.win_num = win_num;
    }

    public String getWin_probability() {
        return win_probability;
    }

    public void setWin_probability(String win_probability) {
        this.win_probability = win_probability;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }
}

/*
 * Serializable holder for one prize, keeping its type, value and name as Strings behind plain
 * getters and setters.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;

public class AnswerPrizeBean implements Serializable{
    private String prize_type;//奖品类型
    private String prize_value;//奖品数
    private String prize_name;

    public String getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(String prize_type) {
        this.prize_type = prize_type;
    }

    public String getPrize_value() {
        return prize_value;
    }

    public void setPrize_value(String prize_value) {
        this.prize_value = prize_value;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    /**
     * The text lists only prize_type and prize_value; prize_name is left out, and unset fields
     * print as null.
     */
    @Override
    public String toString() {
        return "AnswerPrizeBean{" +
                "prize_type=" + prize_type +
                ", prize_value=" + prize_value +
                '}';
    }
}

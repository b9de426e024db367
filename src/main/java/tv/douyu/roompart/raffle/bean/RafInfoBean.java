/*
 * Serializable holder for raffle details: identifiers, prize, gift name and image source, counts,
 * price, a send-type value, a message and a countdown. Every field is a String with a matching
 * snake_case accessor pair. No parsing or validation happens here, so consumers must convert
 * values themselves.
 */
package tv.douyu.roompart.raffle.bean;

import java.io.Serializable;

/**
 * 抽奖信息
 */
public class RafInfoBean implements Serializable {

    /**
     * The countdown is text, so turning it into a timer needs a parse such as Long.parseLong,
     * which throws NumberFormatException on empty or non-numeric input.
     */
    private String count_down;

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    /**
     * The raffle id and type, prize and prize_num use the same accessor names as RafUnderwayBean,
     * so code can read those properties by the same names on either type.
     */
    private String raffle_id;

    private String raffle_type;

    private String prize;

    /**
     * This count, like gift_num and send_gift_num, is a string, so compare counts only after
     * parsing them: as text, "10" sorts before "9".
     */
    private String prize_num;

    private String gift_id;

    private String gift_name;

    private String gift_src;

    private String gift_num;

    private String send_gift_num;

    private String raffle_msg;

    /**
     * The price is also text, so parse it before doing arithmetic, because "5" + "3" concatenates
     * to "53" rather than adding to 8.
     */
    private String gift_price;

    private String gift_send_type;

    public String getRaffle_id() {
        return raffle_id;
    }

    public void setRaffle_id(String raffle_id) {
        this.raffle_id = raffle_id;
    }

    public String getRaffle_type() {
        return raffle_type;
    }

    public void setRaffle_type(String raffle_type) {
        this.raffle_type = raffle_type;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getPrize_num() {
        return prize_num;
    }

    public void setPrize_num(String prize_num) {
        this.prize_num = prize_num;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_src() {
        return gift_src;
    }

    public void setGift_src(String gift_src) {
        this.gift_src = gift_src;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getSend_gift_num() {
        return send_gift_num;
    }

    public void setSend_gift_num(String send_gift_num) {
        this.send_gift_num = send_gift_num;
    }

    public String getRaffle_msg() {
        return raffle_msg;
    }

    public void setRaffle_msg(String raffle_msg) {
        this.raffle_msg = raffle_msg;
    }

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    public String getGift_send_type() {
        return gift_send_type;
    }

    public void setGift_send_type(String gift_send_type) {
        this.gift_send_type = gift_send_type;
    }
}

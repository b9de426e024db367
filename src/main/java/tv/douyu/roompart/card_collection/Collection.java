/*
 * A mutable data holder for a raffle record: its id and type, room, anchor nickname and uid, prize
 * and prize count, gift details, timing values, status and sent-gift count. Every field is a
 * String with a plain getter and setter, and none of them checks, converts or defaults its value.
 * Numeric and time values therefore stay as text, and callers must parse them and handle null.
 */
package tv.douyu.roompart.card_collection;

public class Collection {
    /**
     * Accessor names keep the underscore field names, as getRaffle_id and setRaffle_id show.
     */
    private String raffle_id;
    private String raffle_type;
    private String room_id;
    private String nickname;
    private String prize;
    private String prize_num;
    /**
     * now_time, end_time and timeout are kept as raw text with no format enforced here.
     */
    private String now_time;
    private String end_time;
    private String gift_id;
    private String gift_name;
    private String gift_src;
    private String timeout;
    private String anchor_uid;
    private String status;
    /**
     * A count kept as text; null until a setter or a mapping fills it.
     */
    private String send_gift_num;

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

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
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

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getAnchor_uid() {
        return anchor_uid;
    }

    public void setAnchor_uid(String anchor_uid) {
        this.anchor_uid = anchor_uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSend_gift_num() {
        return send_gift_num;
    }

    public void setSend_gift_num(String send_gift_num) {
        this.send_gift_num = send_gift_num;
    }
}

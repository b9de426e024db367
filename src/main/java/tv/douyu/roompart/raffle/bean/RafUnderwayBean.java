/*
 * Describes a raffle in progress: room, nickname, raffle id and type, prize, gift details, send
 * count, two time values, a timeout, an anchor uid and a status, all as Strings. The fields are
 * camelCase but the accessors are snake_case, so introspection-based property names are room_id,
 * raffle_id, now_time and so on, not the field names. Unlike RafInfoBean, this class does not
 * implement Serializable.
 */
package tv.douyu.roompart.raffle.bean;

/**
 * 进行中的抽奖状态信息
 */
public class RafUnderwayBean {

    private String roomId;

    private String nickname;

    private String raffleId;

    private String raffleType;

    private String prize;

    private String prizeNum;

    private String sendGiftNum;

    /**
     * The now and end times are strings, so any difference between them needs both parsed first.
     * For example, Long.parseLong("160") - Long.parseLong("100") gives 60, while string ordering
     * cannot be trusted when the lengths differ.
     */
    private String nowTime;

    private String endTime;

    private String giftId;

    private String giftName;

    private String giftSrc;

    /**
     * The timeout is text as well, so parse it before using it as a number.
     */
    private String timeout;

    private String anchorUid;

    /**
     * The status is free text with no constants defined here, so checks against it must match the
     * exact stored string, including case.
     */
    private String status;

    public String getRaffle_id() {
        return raffleId;
    }

    public void setRaffle_id(String raffleId) {
        this.raffleId = raffleId;
    }

    public String getRaffle_type() {
        return raffleType;
    }

    public void setRaffle_type(String raffleType) {
        this.raffleType = raffleType;
    }

    public String getRoom_id() {
        return roomId;
    }

    public void setRoom_id(String roomId) {
        this.roomId = roomId;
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
        return prizeNum;
    }

    public void setPrize_num(String prizeNum) {
        this.prizeNum = prizeNum;
    }

    public String getNow_time() {
        return nowTime;
    }

    public void setNow_time(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getEnd_time() {
        return endTime;
    }

    public void setEnd_time(String endTime) {
        this.endTime = endTime;
    }

    public String getGift_id() {
        return giftId;
    }

    public void setGift_id(String giftId) {
        this.giftId = giftId;
    }

    public String getGift_name() {
        return giftName;
    }

    public void setGift_name(String giftName) {
        this.giftName = giftName;
    }

    public String getGift_src() {
        return giftSrc;
    }

    public void setGift_src(String giftSrc) {
        this.giftSrc = giftSrc;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getAnchor_uid() {
        return anchorUid;
    }

    public void setAnchor_uid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSend_gift_num() {
        return sendGiftNum;
    }

    public void setSend_gift_num(String sendGiftNum) {
        this.sendGiftNum = sendGiftNum;
    }
}

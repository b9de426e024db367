/*
 * Describes an anchor's latest raffle: the prize, its count, the end time, the id and the winner
 * list, with LuckyListBean as one winner entry. Values pass through the accessors unchanged, so
 * prize_num stays a string and any numeric use needs parsing by the caller.
 */
package tv.douyu.model.bean;

import java.io.Serializable;
import java.util.List;

public class AnchorLatestRafBean implements Serializable{

    private String prize;
    private String prize_num;
    /**
     * Stored as a long with no unit conversion; it reads 0 when the key is absent.
     */
    private long end_ts;
    private String raffle_id;

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getRaffle_id() {
        return raffle_id;
    }

    public void setRaffle_id(String raffle_id) {
        this.raffle_id = raffle_id;
    }

    public String getPrize_num() {
        return prize_num;
    }

    public void setPrize_num(String prize_num) {
        this.prize_num = prize_num;
    }

    public long getEnd_ts() {
        return end_ts;
    }

    public void setEnd_ts(long end_ts) {
        this.end_ts = end_ts;
    }

    public List<LuckyListBean> getLucky_list() {
        return lucky_list;
    }

    public void setLucky_list(List<LuckyListBean> lucky_list) {
        this.lucky_list = lucky_list;
    }

    private List<LuckyListBean> lucky_list;

    /**
     * One winner. The field winUid is exposed as the property win_uid through getWin_uid and
     * setWin_uid, so binding by accessor uses that key.
     */
    public static class LuckyListBean implements Serializable {

        private String nickname;
        private String level;
        private String winUid;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWin_uid() {
            return winUid;
        }

        public void setWin_uid(String winUid) {
            this.winUid = winUid;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}

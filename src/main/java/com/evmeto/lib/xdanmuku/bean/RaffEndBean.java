/*
 * Raffle-end message of type LDE; both constructors set that type, and the map constructor then
 * lets MessagePack.getRaffEndInfo work on the bean and raw map. getRaffleId and getRid read the
 * m-prefixed fields. The winner list is handed out and stored by reference.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RaffEndBean extends Response implements Serializable {

    private String mRaffleId;
    private String mRid;
    private String prize;
    private String prize_num;
    private String raffle_type;
    /**
     * Null until set; getWin_user_info returns this same list object, so edits made through it
     * change the bean.
     */
    private List<RafWinnerBean> win_user_info;

    public RaffEndBean(HashMap<String, String> data) {
        super(data);
        mType = Type.LDE;
        MessagePack.getRaffEndInfo(this, data);
    }

    /**
     * Sets LDE too, so a hand-built bean reports the same type as a parsed one.
     */
    public RaffEndBean() {
        super();
        mType = Type.LDE;
    }

    public String getRaffleId() {
        return mRaffleId;
    }

    public void setRaffleId(String mRaffleId) {
        this.mRaffleId = mRaffleId;
    }

    public String getRid() {
        return mRid;
    }

    public void setRid(String mRid) {
        this.mRid = mRid;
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

    public String getRaffle_type() {
        return raffle_type;
    }

    public void setRaffle_type(String raffle_type) {
        this.raffle_type = raffle_type;
    }


    public List<RafWinnerBean> getWin_user_info() {
        return win_user_info;
    }

    public void setWin_user_info(List<RafWinnerBean> win_user_info) {
        this.win_user_info = win_user_info;
    }
}

/*
 * Holds a raffle result parsed from a Type.QCE message, including a list of RafWinnerBean winners.
 * The map constructor passes the map to Response, sets the type, then
 * MessagePack.getCollectCardEndInfo fills the fields, which callers read through the getters.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CollectCardEndBean extends Response implements Serializable {
    /**
     * The m-prefixed fields are exposed as getRaffleId/setRaffleId and getRid/setRid; all fields
     * start as null.
     */
    private String mRaffleId;
    private String mRid;

    private String prize; // 奖品信息
    private String prize_num; // 中奖人数
    private String raffle_type; // 抽奖类型
    private List<RafWinnerBean> win_user_info; // 中奖信息
    private String img_url;

    public CollectCardEndBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.QCE;
        MessagePack.getCollectCardEndInfo(this, mData);
    }

    public CollectCardEndBean() {
        mType = Type.QCE;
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

    /**
     * Returns the stored list itself with no copy, so changes the caller makes show up in this
     * bean; it is null until set.
     */
    public List<RafWinnerBean> getWin_user_info() {
        return win_user_info;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * Keeps a reference to the caller's list rather than copying it.
     */
    public void setWin_user_info(List<RafWinnerBean> win_user_info) {
        this.win_user_info = win_user_info;
    }
}

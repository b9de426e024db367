/*
 * Raffle owner details as a Response of type RAFOWIF, set by both constructors. The map
 * constructor passes the raw map up and then to MessagePack.getRaffOwnerInfoBean; the no-arg one
 * leaves every field null. The accessors drop the m prefix and pass values through unchanged, so
 * counts stay as text and may be null.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class RaffOwnerInfoBean extends Response implements Serializable {


    private String mRaffleId; // raffle_id 抽奖id
    private String mRaffleType; // raffle_type 抽奖类型 0为粉丝专属，1为弹幕抽
    private String mGiftId; // gift_id 抽奖礼物id
    /**
     * Counts here are strings; parse them before doing arithmetic and allow for null or
     * non-numeric text.
     */
    private String mGiftCount; // gift_count 主播赠送的礼物数量
    private String mMessageCount; // message_count 参加抽奖弹幕形式剩余数量
    private String mCandidateCount; // candidate_count 候选人数量

    /**
     * The type is set before the MessagePack call, so it is already RAFOWIF when that call runs.
     */
    public RaffOwnerInfoBean(HashMap<String, String> data) {
        super(data);
        mType = Type.RAFOWIF;
        MessagePack.getRaffOwnerInfoBean(this, data);
    }

    public RaffOwnerInfoBean() {
        super();
        mType = Type.RAFOWIF;
    }

    public String getRaffleId() {
        return mRaffleId;
    }

    public void setRaffleId(String mRaffleId) {
        this.mRaffleId = mRaffleId;
    }

    public String getRaffleType() {
        return mRaffleType;
    }

    public void setRaffleType(String mRaffleType) {
        this.mRaffleType = mRaffleType;
    }

    public String getGiftId() {
        return mGiftId;
    }

    public void setGiftId(String mGiftId) {
        this.mGiftId = mGiftId;
    }

    public String getGiftCount() {
        return mGiftCount;
    }

    public void setGiftCount(String mGiftCount) {
        this.mGiftCount = mGiftCount;
    }

    public String getMessageCount() {
        return mMessageCount;
    }

    public void setMessageCount(String mMessageCount) {
        this.mMessageCount = mMessageCount;
    }

    public String getCandidateCount() {
        return mCandidateCount;
    }

    public void setCandidateCount(String mCandidateCount) {
        this.mCandidateCount = mCandidateCount;
    }

}

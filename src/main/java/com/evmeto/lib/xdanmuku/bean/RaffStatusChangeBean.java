/*
 * Raffle status-change message of type LDA, set by both constructors; the map constructor then
 * hands the bean and raw map to MessagePack.getRaffStatusChangeInfo. The accessors drop the m
 * prefix and return the stored strings unchanged.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class RaffStatusChangeBean extends Response implements Serializable {

    private String mRaffleId; //raffle_id 抽奖id
    /**
     * Kept as text, so compare with "1" or "2" using a null-safe string check; an unset value
     * matches neither.
     */
    private String mStatus; //status 1开启，2关闭
    private String mTuid; //tuid 主播id
    private String mRid; //rid 房间id
    private String mFtype; //ftype 0：普通抽奖，1：房间红包抽奖

    /**
     * mType is set before the MessagePack call, so the bean already reports LDA.
     */
    public RaffStatusChangeBean(HashMap<String, String> data) {
        super(data);
        mType = Type.LDA;
        MessagePack.getRaffStatusChangeInfo(this, data);
    }

    public RaffStatusChangeBean() {
        super();
        mType = Type.LDA;
    }


    public String getRaffleId() {
        return mRaffleId;
    }

    public void setRaffleId(String mRaffleId) {
        this.mRaffleId = mRaffleId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public String getTuid() {
        return mTuid;
    }

    public void setTuid(String mTuid) {
        this.mTuid = mTuid;
    }

    public String getRid() {
        return mRid;
    }

    public void setRid(String mRid) {
        this.mRid = mRid;
    }

    public String getFtype() {
        return mFtype;
    }

    public void setFtype(String mFtype) {
        this.mFtype = mFtype;
    }
}

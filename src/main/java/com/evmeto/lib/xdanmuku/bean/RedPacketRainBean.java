/*
 * Red-packet rain event of type PACKET, built from the raw map through
 * MessagePack.getRedPacketStartInfo; the no-arg constructor assigns no mType here. The getters for
 * state, packetId, the three times and roomId pass through getFiledValue, so they never return
 * null. sponsorName, sponsorLogoUrl and isAll come back raw.
 */
package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class RedPacketRainBean extends Response implements Serializable {

    /**
     * An unset state reads back as "0" from getState, the same as the end code, so a message
     * without a state looks like an ended event.
     */
    private String state; //状态 1=活动开始 10=预告 0结束
    private String packetId; //活动ID
    private String bts;//预告开始时间
    private String nts;//现在时间
    private String ets;//结束时间
    private String roomId;
    private String sponsorName;//	发起活动名称
    private String sponsorLogoUrl;//	发起活动头像地址
    private String isAll; //是否全属红包雨活动（1全区，0单区）


    public RedPacketRainBean(HashMap<String, String> data) {
        super(data);
        mType = Type.PACKET;
        MessagePack.getRedPacketStartInfo(this, data);
    }

    public RedPacketRainBean() {
        super();
    }

    public String getState() {
        return getFiledValue(state);
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPacketId() {
        return getFiledValue(packetId);
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getBts() {
        return getFiledValue(bts);
    }

    public void setBts(String bts) {
        this.bts = bts;
    }

    public String getNts() {
        return getFiledValue(nts);
    }

    public void setNts(String nts) {
        this.nts = nts;
    }

    public String getEts() {
        return getFiledValue(ets);
    }

    public void setEts(String ets) {
        this.ets = ets;
    }

    public String getRoomId() {
        return getFiledValue(roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Maps null, an empty string and the literal text "null" to "0" and returns anything else
     * unchanged. For example, an absent roomId reads as "0", while "abc" stays "abc".
     */
    private String getFiledValue(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.equals("null", value))
            return "0";
        else
            return value;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorLogoUrl() {
        return sponsorLogoUrl;
    }

    public void setSponsorLogoUrl(String sponsorLogoUrl) {
        this.sponsorLogoUrl = sponsorLogoUrl;
    }

    /**
     * No fallback here: returns null when unset, unlike getRoomId and the other defaulted getters.
     */
    public String getIsAll() {
        return isAll;
    }

    public void setIsAll(String isAll) {
        this.isAll = isAll;
    }
}

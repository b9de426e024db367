/*
 * Holds a Type.LDS message parsed from a key/value map, with raffle, prize and gift details as
 * strings. The map constructor hands the map to Response, sets the type and calls
 * MessagePack.getCollectionCardStartBean to fill the fields. Two count getters turn missing values
 * into "0"; every other getter returns the stored value, possibly null.
 */
package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 抽奖开始消息
 */

public class CollectionCardStartBean extends Response implements Serializable {
    /**
     * No field has an initial value, so all are null until MessagePack or a setter assigns them.
     */
    private String raffle_id;
    private String raffle_type;
    private String nickname;
    private String room_id;
    private String prize;
    private String prize_num;
    private String raffle_msg;
    private String gift_id;
    private String gift_name;
    private String gift_num;
    private String gift_send_type;
    private String status;
    private String count_down;
    private String gift_src;
    private String gift_price;
    private String send_gift_num;


    public CollectionCardStartBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.LDS;
        MessagePack.getCollectionCardStartBean(this, mData);
    }

    /**
     * Unlike the map constructor, this one does not set mType, so it keeps whatever Response
     * assigns by default.
     */
    public CollectionCardStartBean() {

    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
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

    public String getRaffle_msg() {
        return raffle_msg;
    }

    public void setRaffle_msg(String raffle_msg) {
        this.raffle_msg = raffle_msg;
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

    /**
     * TextUtils.isEmpty covers both null and "", and TextUtils.equals matches the literal text
     * "null", so all three return "0"; e.g. "3" is returned as is, and " " is returned too since
     * nothing is trimmed.
     */
    public String getGift_num() {
        if (TextUtils.isEmpty(gift_num) || TextUtils.equals("null", gift_num)) {
            return "0";
        }
        return gift_num;
    }

    /**
     * Stores raw input, including "null"; the fallback to "0" happens only on read.
     */
    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getGift_send_type() {
        return gift_send_type;
    }

    public void setGift_send_type(String gift_send_type) {
        this.gift_send_type = gift_send_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getGift_src() {
        return gift_src;
    }

    public void setGift_src(String gift_src) {
        this.gift_src = gift_src;
    }

    public String getGift_price() {
        return gift_price;
    }

    public void setGift_price(String gift_price) {
        this.gift_price = gift_price;
    }

    /**
     * Same rule as getGift_num: null, "" or "null" become "0", so callers parsing the result as a
     * number never see those three values.
     */
    public String getSend_gift_num() {
        if (TextUtils.isEmpty(send_gift_num) || TextUtils.equals("null", send_gift_num)) {
            return "0";
        }
        return send_gift_num;
    }

    public void setSend_gift_num(String send_gift_num) {
        this.send_gift_num = send_gift_num;
    }
}

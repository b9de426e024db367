/*
 * Raffle-start message of type LDS whose values are all kept as String. The map constructor passes
 * the raw map up, sets the type, then hands the bean and map to MessagePack.getRafStartInfo; the
 * no-arg constructor assigns no mType here. Most accessors pass values through unchanged, null
 * included, but getGift_num and getSend_gift_num turn a missing value into "0".
 */
package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class RafStartBean extends Response implements Serializable {

    private String raffle_id;
    private String raffle_type;
    private String nickname;
    private String room_id;
    private String prize;
    private String prize_num;
    private String raffle_msg;//中奖信息名称
    private String gift_id;//礼物id
    private String gift_name;//礼物名称
    private String gift_num;//赠送礼物数量
    private String gift_src;//图片地址
    private String gift_price;//礼物价格
    private String send_gift_num;//小礼物能发的数量
    private String gift_send_type;//赠送方式 0：房间内用户自行赠送，1：给主播赠送，2：后台赠送赠送给主播
    private String count_down;//倒计时 call接口参数
    private String status;//抽奖状态 1开启，2关闭

    /**
     * The type is set before the MessagePack call, so the bean already carries LDS when that call
     * runs.
     */
    public RafStartBean(HashMap<String, String> data) {
        super(data);
        mType = Type.LDS;
        MessagePack.getRafStartInfo(this, data);
    }

    /**
     * Fields all start null; only the two count getters hide that by returning "0".
     */
    public RafStartBean() {
        super();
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

    public String getGift_num() {
        // Null, an empty string and the literal text "null" all give "0", so callers can parse the
        // result. For example, "null" gives "0" and "5" stays "5"; other non-numeric text such as
        // "abc" is returned as is.
        if (TextUtils.isEmpty(gift_num) || TextUtils.equals("null",gift_num))
            return "0";
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getGift_send_type() {
        // Returns null when unset, unlike the count getters, so compare against "0", "1" or "2"
        // with a null-safe check.
        return gift_send_type;
    }

    public void setGift_send_type(String gift_send_type) {
        this.gift_send_type = gift_send_type;
    }

    public String getStatus() {
        // Raw status text; null when unset, so a missing value matches neither "1" nor "2".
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

    public String getSend_gift_num() {
        // Uses the same fallback as getGift_num, so an unset value reads as "0" rather than null.
        if (TextUtils.isEmpty(send_gift_num) || TextUtils.equals("null",send_gift_num))
            return "0";
        return send_gift_num;
    }

    public void setSend_gift_num(String send_gift_num) {
        this.send_gift_num = send_gift_num;
    }
}

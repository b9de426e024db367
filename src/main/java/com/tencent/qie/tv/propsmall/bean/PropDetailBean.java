/*
 * Holds the detail record of one prop as read from JSON: lifetime and daily purchase counts with
 * their caps, a limit status, display strings and a unit. fastjson fills it through the JSONField
 * names, which map snake_case keys such as all_buy onto the camelCase fields. The getters and
 * setters read and write those fields with no checks. It is Serializable, and since every field is
 * an int or a String, the whole record can be put in a Bundle or Intent.
 */
package com.tencent.qie.tv.propsmall.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PropDetailBean implements Serializable {

    /**
     * The bean enforces no link between a count and its cap, so allBuy may exceed allMax, or
     * dayBuy exceed dayMax, unless the caller checks.
     */
    @JSONField(name = "all_buy")
    private int allBuy;
    @JSONField(name = "all_max")
    private int allMax;
    @JSONField(name = "day_buy")
    private int dayBuy;
    @JSONField(name = "day_max")
    private int dayMax;
    @JSONField(name = "limit_status")
    private int limitStatus;
    @JSONField(name = "name")
    private String name;
    /**
     * Price is kept as a String while the counts are ints, so it must be parsed before any
     * arithmetic.
     */
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "prop_des")
    private String propDes;
    @JSONField(name = "prop_img")
    private String propImg;
    @JSONField(name = "send_des")
    private String sendDes;
    @JSONField(name = "unit")
    private int unit;

    public int getAllBuy() {
        return allBuy;
    }

    public int getAllMax() {
        return allMax;
    }

    public int getDayBuy() {
        return dayBuy;
    }

    public int getDayMax() {
        return dayMax;
    }

    public int getLimitStatus() {
        return limitStatus;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPropDes() {
        return propDes;
    }

    public String getPropImg() {
        return propImg;
    }

    public String getSendDes() {
        return sendDes;
    }

    public int getUnit() {
        return unit;
    }

    public void setAllBuy(int allBuy) {
        this.allBuy = allBuy;
    }

    public void setAllMax(int allMax) {
        this.allMax = allMax;
    }

    public void setDayBuy(int dayBuy) {
        this.dayBuy = dayBuy;
    }

    public void setDayMax(int dayMax) {
        this.dayMax = dayMax;
    }

    public void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropDes(String propDes) {
        this.propDes = propDes;
    }

    public void setPropImg(String propImg) {
        this.propImg = propImg;
    }

    public void setSendDes(String sendDes) {
        this.sendDes = sendDes;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}

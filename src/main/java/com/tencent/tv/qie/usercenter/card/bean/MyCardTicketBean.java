/*
 * Bean that fastjson fills with one voucher entry; each field takes the JSON key named in its
 * annotation, not the Java field name.
 */
package com.tencent.tv.qie.usercenter.card.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 抵用券
 */
public class MyCardTicketBean implements Serializable {
    @JSONField(name = "card_desc")
    public String cardDesc;
    @JSONField(name = "card_name")
    public String cardName;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "num")
    public String num;
    @JSONField(name = "create_time")
    public String createTime;
    /**
     * The JSON key "unvalid_time" fills the field unValidTime.
     */
    @JSONField(name = "unvalid_time")
    public String unValidTime;

}

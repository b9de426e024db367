/*
 * A serializable gift record parsed by fastjson. @JSONField maps the server's snake_case keys onto
 * these fields.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConsumeGiftBean implements Serializable {
    @JSONField(name = "gift_name")
    public String giftName;// 礼物的名字
    /**
     * The gift_price key is bound to the field named silver, so code that reads the gift price
     * must use silver.
     */
    @JSONField(name = "gift_price")
    public String silver;
    public String dateline;
    @JSONField(name = "gift_sign")
    public int sign;
    @JSONField(name = "room_id")
    public String roomId;//房间ID
    @JSONField(name = "owner_name")
    public String ownerName;//主播名字

    public String type;
}

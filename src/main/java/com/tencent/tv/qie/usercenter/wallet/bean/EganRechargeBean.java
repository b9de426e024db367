/*
 * A serializable recharge-order record. Each field is bound to its JSON key by @JSONField, and all
 * fields are strings except create_time.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EganRechargeBean implements Serializable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "coop")
    public String coop;//"交易号",
    @JSONField(name = "state")
    public String state;//"状态",
    @JSONField(name = "order_id")
    public String orderId;//"id",
    @JSONField(name = "egan")
    public String egan;//"鹅肝",
    @JSONField(name = "amount")
    public String amount;//"金额",
    @JSONField(name = "create_time")
    public Long createTime;

}

/*
 * A serializable recharge-activity description: an is_null flag plus name, icon and link strings.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeActivityBean implements Serializable {
    @JSONField(name = "is_null")
    public boolean isNull;
    public String name;
    public String icon;
    public String link;
}

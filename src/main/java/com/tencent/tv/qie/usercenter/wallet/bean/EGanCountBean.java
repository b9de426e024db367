/*
 * A serializable set of count strings (current, egan, edan, countcoin), plus the recharge_activity
 * object parsed into a RechargeActivityBean.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EGanCountBean implements Serializable {
    public String current;
    public String egan;
    public String edan;
    public String countcoin;

    @JSONField(name = "recharge_activity")
    public RechargeActivityBean rechargeActivity;
}

/*
 * A serializable cash-balance response. The key balace_info maps to a BalanceInfoBean, and is_bind
 * maps to an int flag.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ExtractCashBalanceBean implements Serializable {

    @JSONField(name = "balace_info")
    public BalanceInfoBean balanceInfo;

    @JSONField(name = "is_bind")
    public int isBind;
}

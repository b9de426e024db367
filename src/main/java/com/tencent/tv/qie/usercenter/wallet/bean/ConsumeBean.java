/*
 * A serializable consumption summary that fastjson fills in. @JSONField binds snake_case keys such
 * as transaction_year to camelCase fields.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConsumeBean implements Serializable {
    public float gold;
    public int silver;
    @JSONField(name = "transaction_paytype")
    public String transactionPayType;
    @JSONField(name = "transaction_year")
    public int transactionYear;
    @JSONField(name = "transaction_month")
    public int transactionMonth;
    @JSONField(name = "transaction_yw_min_date")
    public long transactionYwMinDate;
    /**
     * Nested object holding the egan and edan gift-record lists.
     */
    public ConsumeTransactionBean transaction;

}

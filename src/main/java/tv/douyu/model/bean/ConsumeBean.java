/*
 * Summarises consumption for one year and month: the pay type, an earliest date value, gold and
 * silver amounts, and nested edan and egan transactions. @JSONField maps the snake_case keys.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConsumeBean implements Serializable {

    @JSONField(name = "transaction_year")
    public int transactionYear;

    @JSONField(name = "transaction_month")
    public int transactionMonth;

    @JSONField(name = "transaction_paytype")
    public String transactionPayType;

    @JSONField(name = "transaction_yw_min_date")
    public long transactionYwMinDate;

    public float gold;

    public int silver;

    public ConsumeTransactionBean transaction;

}

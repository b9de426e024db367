/*
 * Holds one entry of the user's betting record as fastjson fills it from JSON. @JSONField maps
 * snake_case keys such as subject_title onto camelCase fields, while unannotated fields like odds,
 * type and switch_status take keys equal to their own names. Amounts, odds and times stay strings,
 * so callers parse them before doing arithmetic.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyRecordDetailItemBean implements Serializable{
    /**
     * id
     */
    public String id;
    /**
     * 下注id
     */
    public String betting_id;
    /**
     * 标题
     */
    @JSONField(name = "subject_title")
    public String subjectTitle;
    /**
     * 题目id
     */
    @JSONField(name = "subject_id")
    public String subjectId;
    /**
     * 下注时间
     */
    @JSONField(name = "betting_time")
    public String bettingTime;
    /**
     * 下注选项
     */
    @JSONField(name = "option_id")
    public String optionId;
    public int type;
    /**
     * 下注选项名字
     */
    @JSONField(name = "option_name")
    public String optionName;
    /*
    赔率
     */
    public String odds;
    /*
     * 发起人
     */
    public String sponsor;
    /**
     * 抵押秘银币
     */
    @JSONField(name = "use_currency")
    public String useCurrency;
    /**
     * 领取的秘银币
     */
    @JSONField(name = "true_currency")
    public String trueCurrency;
    @JSONField(name = "true_currency_status")
    public int trueCurrencyStatus;
    public int switch_status;
}

/*
 * One record mapped from JSON: title, creation time, status codes, the chosen option with its
 * odds, amounts as strings, and the sponsor.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyKaipanItemBean implements Serializable {

    /** 标题 */
    @JSONField(name = "subject_title")
    public String subjectTitle;

    @JSONField(name = "create_time")
    public String createTime;

    /** 状态 */
    public int switch_status;
    /**
     * switch_status and betting_id already match their snake_case keys, so they bind without
     * annotations.
     */
    public String betting_id;

    /** 流局，挽回鹅币 */
    @JSONField(name = "true_currency")
    public String trueCurrency;

    /** 流局，挽回鹅币状态 */
    @JSONField(name = "true_currency_status")
    public int trueCurrencyStatus;

    /**
     * option_name is mapped to optionName; odds and sponsor bind by their own names.
     */
    @JSONField(name = "option_name")
    public String optionName;

    /** 获得鹅币 */
    @JSONField(name = "end_count")
    public String endCount;

    /** 赔率 */
    public String odds;

    /** 发起人 */
    public String sponsor;
}

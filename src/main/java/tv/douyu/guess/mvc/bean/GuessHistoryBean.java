/*
 * fastjson-mapped record of one past bet. It holds the amounts staked and won as longs, the chosen
 * and the correct option each as id, name and odds, plus status, game info and title. Unlike the
 * other beans it is not Serializable.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GuessHistoryBean {

    /** 下注鹅币 */
    @JSONField(name = "use_currency")
    public long userCurrency;

    /** 实际获得的鹅币 */
    @JSONField(name = "get_currency")
    public long getCurrency;

    /** 投注时间 */
    @JSONField(name = "betting_time")
    public long bettingTime;

    /** 投注选项id */
    @JSONField(name = "bet_option_id")
    public int betOptionId;

    /** 投注的选项名称 */
    @JSONField(name = "bet_option_name")
    public String betOptionName;

    /** 投注选项赔率 */
    @JSONField(name = "bet_option_odds")
    public String betOptionOdds;

    /** 正确选项名称 */
    @JSONField(name = "true_option_name")
    public String trueOptionName;

    /** 正确选项id */
    @JSONField(name = "true_option_id")
    public int trueOptionId;

    /** 正确选项赔率 */
    @JSONField(name = "true_option_odds")
    public String trueOptionOdds;

    /**
     * Unannotated, so it binds from a key named status.
     */
    public int status;

    @JSONField(name = "game_info")
    public String gameInfo;

    @JSONField(name = "subject_title")
    public String subjectTitle;

}

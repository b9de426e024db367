/*
 * One entry in the involved list, mapped from JSON. It holds the staked and received amounts as
 * longs, the bet and correct option names, the odds, the nickname and the date strings.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyInvolvedItemBean implements Serializable {
    @JSONField(name = "subject_title")
    public String subjectTitle;


    /** 实际获得的鹅币 */
    @JSONField(name = "get_currency")
    public long getCurrency;

    /** 下注鹅币 */
    @JSONField(name = "use_currency")
    public long useCurrency;

    /** 赛事事件前缀 */
    @JSONField(name = "game_info")
    public String GameInfo;

    /** 正确选项名称 */
    @JSONField(name = "true_option_name")
    public String trueOptionName;

    /** 投注的选项名称 */
    @JSONField(name = "bet_option_name")
    public String betOptionName;

    /**
     * Betting time is a long, while subjectDate and subjectAllDate stay strings.
     */
    @JSONField(name = "betting_time")
    public long bettingTime;

    /** 投注选项赔率 */
    @JSONField(name = "bet_option_odds")
    public String betOptionOdds;

    /** 参加的用户名 */
    public String nickname;

    /**
     * status and type are unannotated and bind by their own names.
     */
    public int status;

    @JSONField(name = "subject_date")
    public String subjectDate;

    @JSONField(name = "subject_all_date")
    public String subjectAllDate;

    public int type;
}

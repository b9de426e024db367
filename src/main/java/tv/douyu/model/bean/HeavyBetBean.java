/*
 * Holds one large bet: subject and option ids and titles, the odds, a timeout, a currency code,
 * the bet total, a nickname and two counters. There are no JSON annotations, so the snake_case
 * field names double as the property names that the matching getters and setters expose. The int
 * fields default to 0 when absent and the String fields to null.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class HeavyBetBean implements Serializable {
    private int subject_type;
    /**
     * Stored as text, so no numeric parsing or rounding happens here; callers convert it if they
     * need arithmetic.
     */
    private String odds;
    /**
     * An int count read as given; a missing value leaves 0.
     */
    private int timeout_second;
    private String subject_title;
    private String option_title;
    private int use_currency;
    private int subject_id;
    private int option_id;
    /**
     * Kept as a String rather than a number, unlike the int id and counter fields.
     */
    private String subject_bets;
    private String nickname;
    /**
     * The two counters are separate ints with no link to each other enforced here; each defaults
     * to 0 independently.
     */
    private int big_bet_left_num;
    private int big_bet_right_num;

    public int getSubject_type() {
        return subject_type;
    }

    public void setSubject_type(int subject_type) {
        this.subject_type = subject_type;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public int getTimeout_second() {
        return timeout_second;
    }

    public void setTimeout_second(int timeout_second) {
        this.timeout_second = timeout_second;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public String getOption_title() {
        return option_title;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public int getUse_currency() {
        return use_currency;
    }

    public void setUse_currency(int use_currency) {
        this.use_currency = use_currency;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getOption_id() {
        return option_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public String getSubject_bets() {
        return subject_bets;
    }

    public void setSubject_bets(String subject_bets) {
        this.subject_bets = subject_bets;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getBig_bet_left_num() {
        return big_bet_left_num;
    }

    public void setBig_bet_left_num(int big_bet_left_num) {
        this.big_bet_left_num = big_bet_left_num;
    }

    public int getBig_bet_right_num() {
        return big_bet_right_num;
    }

    public void setBig_bet_right_num(int big_bet_right_num) {
        this.big_bet_right_num = big_bet_right_num;
    }
}

/*
 * Serializable holder for a winner's result: invitation code, remaining count, bonus type, amount
 * and name, and the number beaten, with a plain getter and setter for each.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;

public class AnswerWinnerBean implements Serializable{
    private String invitation_code;//邀请码
    /**
     * Counts and amounts here are Strings rather than numbers, so a caller doing arithmetic has to
     * parse them and handle null or non-numeric text itself.
     */
    private String alive;//存活个数
    private String bonus_type;//奖项类型
    private String bonus;//奖项金额
    private String beat_num;//击败个数
    private String bonus_name;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getAlive() {
        return alive;
    }

    public void setAlive(String alive) {
        this.alive = alive;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getBonus_type() {
        return bonus_type;
    }

    public void setBonus_type(String bonus_type) {
        this.bonus_type = bonus_type;
    }

    public String getBeat_num() {
        return beat_num;
    }

    public void setBeat_num(String beat_num) {
        this.beat_num = beat_num;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }
}

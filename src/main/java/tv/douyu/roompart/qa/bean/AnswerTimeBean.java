/*
 * Serializable holder for one batch: its begin and end times, bonus type, amount and name, and the
 * batch ID, each behind a plain getter and setter with no range check and no ordering check
 * between the two times.
 */
package tv.douyu.roompart.qa.bean;

import java.io.Serializable;

public class AnswerTimeBean implements Serializable{

    /**
     * The times and bonus fields are ints, so an unset value reads 0; batch_id and bonus_name read
     * null until set.
     */
    private int begin_time;//批次开始时间
    private int end_time;//批次结束时间
    private int bonus_type;//奖项类型
    private int bonus_value;//奖项金额
    private String batch_id;//批次ID
    private String bonus_name;

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getBonus_type() {
        return bonus_type;
    }

    public void setBonus_type(int bonus_type) {
        this.bonus_type = bonus_type;
    }

    public int getBonus_value() {
        return bonus_value;
    }

    public void setBonus_value(int bonus_value) {
        this.bonus_value = bonus_value;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public String getBonus_name() {
        return bonus_name;
    }

    public void setBonus_name(String bonus_name) {
        this.bonus_name = bonus_name;
    }
}

/*
 * Summary numbers from JSON: win_rate as a string, counts and state as ints and win_count as a
 * long. probability has no annotation and binds by its own name.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyHandicapBean implements Serializable {

    /** 胜率 */
    @JSONField(name = "win_rate")
    public String winRate;

    @JSONField(name = "all_num")
    public int allNum;

    @JSONField(name = "win_num")
    public int winNum;

    @JSONField(name = "win_count")
    public long winCount;

    public int probability;

    @JSONField(name = "all_close")
    public int allClose;

    @JSONField(name = "win_state")
    public int winState;
}

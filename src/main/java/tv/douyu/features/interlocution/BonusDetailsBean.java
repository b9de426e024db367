package tv.douyu.features.interlocution;

import java.io.Serializable;

/**
 * 答题奖金明细的一条：time 为秒级时间戳，result 为 1 表示成功，type 为 1 表示现金（元）否则为乐币
 */
public class BonusDetailsBean implements Serializable {

    public String time;
    public int result;
    public int type;
    public String value;
}

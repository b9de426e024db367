/*
 * Carries account count values parsed by fastjson, plus an optional recharge activity nested under
 * the recharge_activity key.
 */
package tv.douyu.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EGanCountBean implements Serializable {

    public String current;
    public String edan;
    public String countcoin;
    public long egan;

    @JSONField(name = "recharge_activity")
    public RechargeActivityBean rechargeActivity;

}

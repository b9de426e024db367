/*
 * One recharge rebate option. Its text fields bind by name or from the prop_id, valid_time and
 * recharge_limit keys. status and checked are ints that default to 0 when they are absent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeRebateBean implements Serializable {
    public String index;
    public String name;
    public String rebate;
    public String amount;
    public String description;
    @JSONField(name = "prop_id")
    public String propID;
    @JSONField(name = "valid_time")
    public String validTime;
    @JSONField(name = "recharge_limit")
    public String rechargeLimit;
    public int status;
    public int checked;
}

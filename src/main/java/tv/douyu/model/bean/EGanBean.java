/*
 * Serializable item of the rmb list in EGanListBean. It holds activity fields under snake_case
 * keys, a nested RechargeRebateBean in prop, a double rebate, and amounts kept as strings.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EGanBean implements Serializable {
    @JSONField(name = "activity_content")
    public String activityContent;
    @JSONField(name = "activity_icon")
    public String activityIcon;
    @JSONField(name = "activity_text")
    public String activityText;
    @JSONField(name = "activity_type")
    public String activityType;
    public String descText;
    public String exp;
    public String expand;
    public String hot;
    public String icon;
    public String id;
    /**
     * An int flag that reads 0 when never set.
     */
    @JSONField(name = "is_first_charge")
    public int isFirstCharge;
    public String num;
    public RechargeRebateBean prop;
    public double rebate;
    public String rmb;
    public String text;
}

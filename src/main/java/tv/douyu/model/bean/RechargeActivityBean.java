/*
 * Serializable recharge activity entry with icon, link and an is_null flag mapped from JSON.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeActivityBean implements Serializable {

    public String icon;
    public String link;
    @JSONField(name = "is_null")
    public boolean isNull;
}

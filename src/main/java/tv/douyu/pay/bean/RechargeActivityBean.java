/*
 * Describes a recharge activity by name, icon and link; fastjson fills isNull from the is_null
 * key.
 */
package tv.douyu.pay.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeActivityBean implements Serializable {

    @JSONField(name = "is_null")
    public boolean isNull;
    public String name;
    public String icon;
    public String link;
}

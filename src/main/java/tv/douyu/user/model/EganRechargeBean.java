/*
 * Fastjson binds one recharge record's keys to same-named fields; all are strings except
 * create_time.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EganRechargeBean implements Serializable{

    @JSONField(name = "id")
    public String id;
    /**
     * Boxed Long, so create_time stays null when the key is absent.
     */
    @JSONField(name = "create_time")
    public Long create_time;
    @JSONField(name = "amount")
    public String amount;
    @JSONField(name = "order_id")
    public String order_id;
    @JSONField(name = "state")
    public String state;
    @JSONField(name = "coop")
    public String coop;
    @JSONField(name = "egan")
    public String egan;

}

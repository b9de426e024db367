/*
 * Maps one card or ticket entry from JSON through fastjson, where each @JSONField name equals its
 * field name. Only type is parsed as an int; num and both times stay strings for callers to
 * interpret.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyCardTicketBean implements Serializable{

    @JSONField(name = "card_name")
    public String card_name;

    @JSONField(name = "card_desc")
    public String card_desc;

    @JSONField(name = "type")
    public int type;

    @JSONField(name = "num")
    public String num;

    @JSONField(name = "create_time")
    public String create_time;

    @JSONField(name = "unvalid_time")
    public String unvalid_time;
}

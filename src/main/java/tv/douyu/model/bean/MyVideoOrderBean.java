/*
 * Maps one video order record from JSON through fastjson names equal to the field names. status
 * and cost_type arrive as ints, while cost, unit and the order timestamp order_ts stay strings, so
 * callers handle any number or date parsing.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyVideoOrderBean implements Serializable{


    @JSONField(name = "video_id")
    public String video_id;

    @JSONField(name = "order_id")
    public String order_id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "unit")
    public String unit;

    @JSONField(name = "cost")
    public String cost;

    @JSONField(name = "order_ts")
    public String order_ts;

    @JSONField(name = "cost_type")
    public int cost_type;


}

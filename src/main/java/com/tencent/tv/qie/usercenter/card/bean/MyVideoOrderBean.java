/*
 * Bean that fastjson fills with one paid-video order row; each field is matched to the JSON key in
 * its annotation.
 */
package com.tencent.tv.qie.usercenter.card.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyVideoOrderBean implements Serializable {
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "order_id")
    public String orderId;
    /**
     * The amount is kept as the raw text from the response, and its unit comes in a separate
     * field.
     */
    @JSONField(name = "cost")
    public String cost;
    @JSONField(name = "order_ts")
    public String orderTs;
    @JSONField(name = "unit")
    public String unit;
    @JSONField(name = "cost_type")
    public int costType;
    @JSONField(name = "video_id")
    public String videoId;

}

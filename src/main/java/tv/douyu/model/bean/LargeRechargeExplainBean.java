/*
 * Serializable pair of a text and a link, plus an int status read from the key onoff.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LargeRechargeExplainBean implements Serializable {
    public String link;
    @JSONField(name = "onoff")
    public int status;
    public String text;
}

/*
 * A serializable data holder with four public fields. Fastjson maps the JSON key is_null onto
 * isNull.
 */
package com.torvevia.task;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RechargeActivityBean implements Serializable {
    public String name;
    @JSONField(name = "is_null")
    public boolean isNull;
    public String icon;
    public String link;
}

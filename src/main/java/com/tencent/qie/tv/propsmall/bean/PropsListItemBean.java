/*
 * Describes one entry of the props list as plain String properties with no JSONField annotations,
 * so any name-based JSON mapping sees the snake_case names as they stand, and renaming a field or
 * accessor changes the mapped name.
 */
package com.tencent.qie.tv.propsmall.bean;

import java.io.Serializable;

public class PropsListItemBean implements Serializable {
    /**
     * Even the point total is a String, so callers must parse it before arithmetic and handle null
     * or non-numeric text.
     */
    private String exchange_sum;//总消耗点数
    private String left_icon;//按钮左上角小图标
    private String pid;//道具ID
    private String prop_image;//道具url
    private String prop_name;

    public String getExchange_sum() {
        return exchange_sum;
    }

    public String getLeft_icon() {
        return left_icon;
    }

    public String getPid() {
        return pid;
    }

    public String getProp_image() {
        return prop_image;
    }

    public String getProp_name() {
        return prop_name;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setExchange_sum(String exchange_sum) {
        this.exchange_sum = exchange_sum;
    }

    public void setLeft_icon(String left_icon) {
        this.left_icon = left_icon;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProp_image(String prop_image) {
        this.prop_image = prop_image;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * status and type are declared after the accessors but behave like the fields above.
     */
    private String status;
    private String type;
}

/*
 * Status record with an int status, an int headcount and an id read from the JSON key lid.
 */
package com.tencent.tv.qie.room.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RafStatusBean implements Serializable {
    private int status;
    private int headcount;

    /**
     * fastjson maps the JSON lid key to this field, so getId and setId work with that value.
     */
    @JSONField(name = "lid")
    private String id;

    public int getHeadcount() {
        return headcount;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

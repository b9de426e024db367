/*
 * Serializable holder for one dialect entry: an integer id and a string value. Both are read and
 * written only through accessors whose names keep the fields' underscore spelling.
 */
package com.tencent.tv.qie.live.info.bean;

import java.io.Serializable;

public class RecorderFangYanBean implements Serializable{
    private int dialect_id;

    private String dialect_value;

    public int getDialect_id() {
        return dialect_id;
    }

    public String getDialect_value() {
        return dialect_value;
    }

    public void setDialect_id(int dialect_id) {
        this.dialect_id = dialect_id;
    }

    public void setDialect_value(String dialect_value) {
        this.dialect_value = dialect_value;
    }
}

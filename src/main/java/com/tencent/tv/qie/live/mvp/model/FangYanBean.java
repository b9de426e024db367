/*
 * Serializable holder for one dialect entry, an integer id plus its text value, filled and read
 * only through plain getters and setters.
 */
package com.tencent.tv.qie.live.mvp.model;

import java.io.Serializable;

public class FangYanBean implements Serializable {
    private int dialect_id;
    private String dialect_value;

    public int getDialect_id() {
        return dialect_id;
    }

    public void setDialect_id(int dialect_id) {
        this.dialect_id = dialect_id;
    }

    public String getDialect_value() {
        return dialect_value;
    }

    public void setDialect_value(String dialect_value) {
        this.dialect_value = dialect_value;
    }
}

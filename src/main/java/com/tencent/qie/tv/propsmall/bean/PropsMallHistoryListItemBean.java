/*
 * Holds one row of the props mall history as five String properties with unchecked accessors; like
 * PropsListItemBean it has no JSONField annotations, so the snake_case names are the mapped names.
 */
package com.tencent.qie.tv.propsmall.bean;

import java.io.Serializable;

public class PropsMallHistoryListItemBean implements Serializable {
    private String consume_sum;
    /**
     * date is kept as raw text, and nothing here parses or validates its format.
     */
    private String date;
    private String pid;
    private String prop_name;
    private String prop_num;

    public String getConsume_sum() {
        return consume_sum;
    }

    public String getDate() {
        return date;
    }

    public String getPid() {
        return pid;
    }

    public String getProp_name() {
        return prop_name;
    }

    public String getProp_num() {
        return prop_num;
    }

    public void setConsume_sum(String consume_sum) {
        this.consume_sum = consume_sum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    public void setProp_num(String prop_num) {
        this.prop_num = prop_num;
    }
}

/*
 * Fastjson holder for a single value, the total_beans key, kept as a string rather than a number.
 */
package com.tencent.tv.qie.kingguess.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class KingGuessBettingBean {
    @JSONField(name = "total_beans")
    private String totalBeans;

    public String getTotalBeans() {
        return totalBeans;
    }

    public void setTotalBeans(String totalBeans) {
        this.totalBeans = totalBeans;
    }
}

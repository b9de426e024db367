/*
 * A serializable entry with change and note strings. The created_at time is held in a nullable
 * Long.
 */
package com.tencent.tv.qie.usercenter.wallet.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ExtractCashDetailBean implements Serializable {
    public String change;
    public String note;
    @JSONField(name = "created_at")
    public Long createTime;
}

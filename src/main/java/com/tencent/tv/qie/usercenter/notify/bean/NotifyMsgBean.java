/*
 * Holds one page of notification messages, mapped from the JSON keys count and list.
 */
package com.tencent.tv.qie.usercenter.notify.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NotifyMsgBean implements Serializable {
    @JSONField(name = "count")
    public int count;
    @JSONField(name = "list")
    public List<NotifyMsgItemBean> list;
}

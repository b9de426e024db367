/*
 * Groups one notification item per category into a serializable object, and fills motorcade from
 * the JSON key fleet_news.
 */
package com.tencent.tv.qie.usercenter.notify.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    public NotifyMsgItemBean communique;
    public NotifyMsgItemBean like;
    public NotifyMsgItemBean comment;
    public NotifyMsgItemBean notification;
    @JSONField(name = "fleet_news")
    public NotifyMsgItemBean motorcade;
}

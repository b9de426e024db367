/*
 * Holds a single notification message parsed by fastjson. Annotated fields take their values from
 * snake_case JSON keys. Unannotated fields such as is_anchor, image and moment_id are matched by
 * their own names. The two getters expose values under JSON-style names but are excluded from
 * serialization.
 */
package com.tencent.tv.qie.usercenter.notify.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NotifyMsgItemBean implements Serializable {
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "news_type")
    public String newsType;
    @JSONField(name = "unread_num")
    public long unreadNum;
    @JSONField(name = "push_time")
    public long pushTime;
    @JSONField(name = "message_type")
    public String messageType;
    @JSONField(name = "news_id")
    public String newsId;
    /**
     * The JSON key fleet_id fills the field named carId.
     */
    @JSONField(name = "fleet_id")
    public String carId;
    public int lint_app_type;
    public String anchor;
    @JSONField(name = "message_num")
    public String messageNum;
    public String image;
    public String moment_id;
    @JSONField(name = "message_id")
    public String messageId;
    public String article;
    @JSONField(name = "author_nickname")
    public String authorNickname;
    public int is_anchor;
    @JSONField(name = "author_id")
    public String authorId;
    @JSONField(name = "message_type_name")
    public String messageTypeName;
    /**
     * The nested link object is parsed into a NotifyAdBean.
     */
    @JSONField(name = "link")
    public NotifyAdBean link;

    // The older notify screens read these fields under their JSON names.

    @JSONField(serialize = false)
    public String getMessage_type() {
        return messageType;
    }

    @JSONField(serialize = false)
    public long getPush_time() {
        return pushTime;
    }
}

/*
 * Serializable holder for one reply; fastjson maps the fans_name and fans_group_id keys onto the
 * fan-group fields, and the other fields use their own names.
 */
package com.tencent.tv.qie.dynamic.comment.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DynamicReplyBean implements Serializable {

    public String replyId;
    public String uid;
    public String replyNickname;
    public int isOwner;
    public String replyContent;

    @JSONField(name = "fans_name")
    public String fansGroupName;

    @JSONField(name = "fans_group_id")
    public String fansGroupId;

}

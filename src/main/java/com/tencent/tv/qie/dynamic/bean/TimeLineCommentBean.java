/*
 * Serializable reply record with fastjson annotations that remap several keys, sharing its key
 * handling with DynamicCommentBean.
 */
package com.tencent.tv.qie.dynamic.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TimeLineCommentBean implements Serializable{

    /**
     * Accepts either a "uid" or a "user_id" key.
     */
    @JSONField(alternateNames={"uid","user_id"})
    public String uid;
    public String tid;
    public String nickname;
    public String content;
    @JSONField(name="fans_name")
    public String fansGroupName;
    @JSONField(name="group_pic")
    public String fansGroupId;
    public String pid;
    @JSONField(name = "is_liked")
    public int isLike;

    @JSONField(name="is_owner")
    public int   isOwner;
}

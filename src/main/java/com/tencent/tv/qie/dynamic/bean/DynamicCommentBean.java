/*
 * Serializable comment record filled by fastjson, with annotations that map JSON keys onto
 * differently named fields.
 */
package com.tencent.tv.qie.dynamic.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 动态评论bean
 */
public class DynamicCommentBean implements Serializable {

    /**
     * Filled from either a "uid" or a "user_id" key, so both response shapes land here.
     */
    @JSONField(alternateNames={"uid","user_id"})
    public String uid;
    public String tid;
    public String nickname;
    /**
     * Holds the JSON "content" value under a different field name.
     */
    @JSONField(name = "content")
    public String comment;
    @JSONField(name = "publish_time")
    public long publishTime;
    public int likes;
    @JSONField(name="fans_name")
    public String fansName;
    @JSONField(name="group_pic")
    public String fansGroupId;
    public String pid;
    @JSONField(name = "is_liked")
    public int isLiked;
    @JSONField(name = "reply_count")
    public int replyCount;
    @JSONField(name="is_owner")
    public int isOwner;
    /**
     * Nested replies, each parsed as a TimeLineCommentBean.
     */
    @JSONField(name = "reply")
    public List<TimeLineCommentBean> replys;
}

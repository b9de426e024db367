/*
 * Serializable holder of public fields describing one comment: its ids, nickname, publish time,
 * praise count and praise status.
 */
package com.tencent.tv.qie.dynamic.comment.bean;

import java.io.Serializable;

public class DynamicCommentHandleBean implements Serializable {

    public String commentId;//评论id
    public String uid;//用户id
    public String nickname;//用户昵称
    public long publishTime;
    public int pariseNum;
    public int pariseStatus;//点赞状态
}

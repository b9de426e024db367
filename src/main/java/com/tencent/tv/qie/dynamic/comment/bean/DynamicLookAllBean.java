/*
 * Serializable holder whose comment_id and last_reply_id keys are mapped by fastjson, alongside
 * two reply counters and two flags that other code sets; loadComplete starts true.
 */
package com.tencent.tv.qie.dynamic.comment.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DynamicLookAllBean implements Serializable {

    @JSONField(name = "comment_id")
    public String commentId;

    @JSONField(name = "last_reply_id")
    public String lastReplyId;
    /**
     * 当前列表内回复总数
     */
    public int replyCount;
    /**
     * 当前已经显示的回复数量
     */
    public int currentCount;
    public boolean loadComplete = true;//默认情况下是加载完成的

    public boolean isClick;

}

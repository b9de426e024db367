/*
 * Holds one comment-detail response as fastjson parses it: a total count kept as a String plus
 * separate hot and newest lists of CommentChildBean. The JSONField names map snake_case keys onto
 * these fields, and each list stays null when its key is absent.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/** 评论详情外层bean
 */
public class CommentBean implements Serializable {
    @JSONField(name = "comment_count")
    private String commentCount;

    @JSONField(name = "hot_comment")
    private List<CommentChildBean> hotComments;


    @JSONField(name = "new_comment")
    private List<CommentChildBean> newComments;


    public String getCommentCount() {
        return commentCount;
    }

    public List<CommentChildBean> getHotComments() {
        return hotComments;
    }

    public List<CommentChildBean> getNewComments() {
        return newComments;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setHotComments(List<CommentChildBean> hotComments) {
        this.hotComments = hotComments;
    }

    public void setNewComments(List<CommentChildBean> newComments) {
        this.newComments = newComments;
    }
}

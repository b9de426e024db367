/*
 * Holds one reply as parsed by fastjson, binding annotated fields to their snake_case keys and
 * nickname by its own name, with plain accessors and no checks.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 回复实体类
 */

public class CommentReplyBean implements Serializable {
    /**
     * The reply id is an int here, while CommentChildBean holds comment_id as a String.
     */
    @JSONField(name = "comment_id")
    private int commentId;
    @JSONField(name = "comment_detail")
    private String commentDetail;
    private String nickname;
    @JSONField(name = "user_id")
    private String userId;
    /**
     * comment_time is kept as a String, unlike the long in CommentChildBean, so formatting or
     * comparing it needs parsing first.
     */
    @JSONField(name = "comment_time")
    private String commentTime;

    public String getCommentDetail() {
        return commentDetail;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}

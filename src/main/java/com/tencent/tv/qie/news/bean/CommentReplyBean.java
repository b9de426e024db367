/*
 * Holds one reply under a comment, filled by fastjson from snake_case keys. For the same keys, the
 * types differ from CommentChildBean: comment_id is an int and comment_time is a String here.
 * Values therefore cannot be copied between the two classes without conversion.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CommentReplyBean implements Serializable {

    @JSONField(name = "user_id")
    private String userId;

    private String nickname;

    /**
     * An int with no null state, so an absent key leaves it at 0.
     */
    @JSONField(name = "comment_id")
    private int commentId;

    @JSONField(name = "comment_time")
    private String commentTime;

    @JSONField(name = "comment_detail")
    private String commentDetail;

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

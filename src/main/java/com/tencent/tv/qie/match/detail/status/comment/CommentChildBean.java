/*
 * Holds one comment as parsed by fastjson. Each annotated field binds to the snake_case key named
 * in its JSONField, and nickname binds by its own name. Replies arrive nested as a list of
 * CommentReplyBean, so one parse fills both levels. Plain getters and setters expose every field
 * with no checks or conversion.
 */
package com.tencent.tv.qie.match.detail.status.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentChildBean implements Serializable {
    @JSONField(name = "comment_id")
    private String commentId;
    @JSONField(name = "comment_detail")
    private String commentDetail;
    @JSONField(name = "comment_reply_count")
    private int commentReplyCount;
    @JSONField(name = "comment_reply_str")
    private String commentReplyStr;
    private String nickname;
    @JSONField(name = "user_id")
    private String userId;
    /**
     * Kept as a long here, while CommentReplyBean keeps its comment_time as a String, so the two
     * levels need different handling when shown or compared.
     */
    @JSONField(name = "comment_time")
    private long commentTime;
    /**
     * comment_up is held as a String, so any arithmetic on it needs parsing first; isUp below is
     * the int flag.
     */
    @JSONField(name = "comment_up")
    private String commentUp;
    @JSONField(name = "is_up")
    private int isUp;
    @JSONField(name = "comment_reply")
    private List<CommentReplyBean> commentReplyList;

    public String getCommentDetail() {
        return commentDetail;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentReplyCount() {
        return commentReplyCount;
    }

    public List<CommentReplyBean> getCommentReplyList() {
        return commentReplyList;
    }

    public String getCommentReplyStr() {
        return commentReplyStr;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public String getCommentUp() {
        return commentUp;
    }

    public int getIsUp() {
        return isUp;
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

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentReplyCount(int commentReplyCount) {
        this.commentReplyCount = commentReplyCount;
    }

    public void setCommentReplyList(List<CommentReplyBean> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }

    public void setCommentReplyStr(String commentReplyStr) {
        this.commentReplyStr = commentReplyStr;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentUp(String commentUp) {
        this.commentUp = commentUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

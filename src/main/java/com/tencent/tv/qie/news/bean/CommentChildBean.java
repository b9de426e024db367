/*
 * Describes one top-level comment, which fastjson fills from snake_case keys: its id, text, like
 * data, author, time and replies. The class only stores values. The reply count and the reply
 * string arrive beside the reply list and are never derived from it here.
 */
package com.tencent.tv.qie.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommentChildBean implements Serializable {

    @JSONField(name = "comment_id")
    private String commentId;


    @JSONField(name = "comment_detail")
    private String commentDetail;


    /**
     * Stored as an int, while commentUp is a String, so this one compares numerically and the
     * other must be parsed before any arithmetic.
     */
    @JSONField(name = "is_up")
    private int isUp;


    @JSONField(name = "comment_up")
    private String commentUp;


    /**
     * Has no JSONField annotation, so fastjson matches it by its property name, nickname.
     */
    private String nickname;


    /**
     * A long here, while CommentReplyBean keeps comment_time as a String, so the two times cannot
     * be formatted the same way without conversion.
     */
    @JSONField(name = "comment_time")
    private long commentTime;


    @JSONField(name = "user_id")
    private String userId;


    @JSONField(name = "comment_reply_str")
    private String commentReplyStr;


    @JSONField(name = "comment_reply_count")
    private int commentReplyCount;


    /**
     * Null when the key is absent. Its size is independent of commentReplyCount, because each is
     * set separately.
     */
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

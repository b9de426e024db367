/*
 * Serializable holder for a comment id and a list position, kept in private fields behind getters
 * and setters, so either value can be changed after construction.
 */
package com.tencent.tv.qie.news.event;

import java.io.Serializable;

public class RemoveCommentEvent implements Serializable {

    private String commentId;
    private int position;

    public RemoveCommentEvent(String commentId,int position) {
        this.commentId = commentId;
        this.position = position;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getPosition() {
        return position;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

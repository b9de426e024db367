/*
 * One image post: its id and time strings, the commentator who sent it, and its pictures as a
 * GraphicImageUrlListBean. It is Serializable, so serializing it also needs each nested object,
 * down to the URL entries, to be serializable.
 */
package com.tencent.tv.qie.match.bean;

import java.io.Serializable;

public class GraphicImageBean implements Serializable {
    private String id;
    private String time;
    private CommentatorBean commentator;
    private GraphicImageUrlListBean image;

    public CommentatorBean getCommentator() {
        return commentator;
    }

    public String getId() {
        return id;
    }

    public GraphicImageUrlListBean getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public void setCommentator(CommentatorBean commentator) {
        this.commentator = commentator;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(GraphicImageUrlListBean image) {
        this.image = image;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

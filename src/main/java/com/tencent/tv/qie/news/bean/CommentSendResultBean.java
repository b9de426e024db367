package com.tencent.tv.qie.news.bean;


import java.io.Serializable;

/**
 * Answer to a posted comment: the id the new comment got.
 */
public class CommentSendResultBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

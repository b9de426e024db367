/*
 * One string id with a getter and setter; unset reads null.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 发表评论的结果，id 为新评论的 ID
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

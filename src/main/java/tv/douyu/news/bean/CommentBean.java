/*
 * Holds a comment payload parsed with fastjson: the hot_comment, new_comment and comment_count
 * JSON keys fill two lists of CommentChildBean and a count.
 */
package tv.douyu.news.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import com.tencent.tv.qie.news.bean.CommentChildBean;

/**
 * 评论bean
 */

public class CommentBean implements Serializable {

    // 热门评论列表
    @JSONField(name = "hot_comment")
    private List<CommentChildBean> hotComments;

    // 最新评论列表
    @JSONField(name = "new_comment")
    private List<CommentChildBean> newComments;

    // 热门评论+最新评论的数量
    @JSONField(name = "comment_count")
    private String commentCount;

    public List<CommentChildBean> getHotComments() {
        return hotComments;
    }

    public void setHotComments(List<CommentChildBean> hotComments) {
        this.hotComments = hotComments;
    }

    public List<CommentChildBean> getNewComments() {
        return newComments;
    }

    public void setNewComments(List<CommentChildBean> newComments) {
        this.newComments = newComments;
    }

    /**
     * The count stays the raw String from the JSON, so callers must parse it and handle null or
     * non-numeric text themselves.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}

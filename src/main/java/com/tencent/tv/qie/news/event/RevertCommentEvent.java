/*
 * Holds a comment bean and an isHotNews flag in public fields, both set by the constructor with no
 * validation.
 */
package com.tencent.tv.qie.news.event;

import com.tencent.tv.qie.news.bean.CommentChildBean;

/**
 * des: 回复评论
 */
public class RevertCommentEvent {

    public CommentChildBean commentBean;
    public boolean isHotNews;

    public RevertCommentEvent(CommentChildBean commentBean, boolean isHotNews) {
        this.commentBean = commentBean;
        this.isHotNews = isHotNews;
    }
}

/*
 * Carries a single comment bean in a public field set by the constructor.
 */
package com.tencent.tv.qie.news.event;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class RefreshCommentEvent {

    public CommentChildBean commentChildBean;

    public RefreshCommentEvent(CommentChildBean commentChildBean) {

        this.commentChildBean = commentChildBean;
    }
}

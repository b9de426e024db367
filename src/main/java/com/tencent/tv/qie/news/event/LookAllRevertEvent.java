/*
 * Pairs a comment bean with an integer type, both held in public fields set by the constructor.
 */
package com.tencent.tv.qie.news.event;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class LookAllRevertEvent {

    public CommentChildBean commentChildBean;

    public int type;

    public LookAllRevertEvent(CommentChildBean commentChildBean, int type) {
        this.commentChildBean = commentChildBean;
        this.type = type;
    }
}

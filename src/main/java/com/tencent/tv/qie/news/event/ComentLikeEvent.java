/*
 * Mutable carrier of a comment bean, its list position, the clicked View, an integer eventType and
 * an isLike flag, all set by the constructor and read through public fields.
 */
package com.tencent.tv.qie.news.event;

import android.view.View;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class ComentLikeEvent {

    public int eventType;
    public boolean isLike;
    public CommentChildBean commentChildBean;
    public View clickView;
    public int position;

    public ComentLikeEvent(CommentChildBean commentChildBean, int position,View clickView, int eventType, boolean isLike) {
        this.commentChildBean = commentChildBean;
        this.position = position;
        this.eventType = eventType;
        this.clickView = clickView;
        this.isLike = isLike;
    }
}

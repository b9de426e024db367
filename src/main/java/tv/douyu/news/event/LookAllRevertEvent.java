/*
 * Pairs a comment with an integer type in public, mutable fields; the constructor stores both, and
 * nothing here checks either value.
 */
package tv.douyu.news.event;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class LookAllRevertEvent {
    public CommentChildBean commentChildBean;
    public int type;



    public LookAllRevertEvent(CommentChildBean commentChildBean, int type) {
        this.commentChildBean = commentChildBean;
        this.type = type;
    }
}

/*
 * Wraps one comment object in a public field; the constructor stores the reference as given.
 */
package tv.douyu.news.event;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class RefreshCommentEvent {
    public CommentChildBean commentChildBean;

    public RefreshCommentEvent(CommentChildBean commentChildBean) {
        this.commentChildBean = commentChildBean;
    }


}

package tv.douyu.news.event;

import tv.douyu.news.bean.CommentChildBean;

/**
 * Wraps one comment bean; no other state travels with this event.
 */
public class RefreshCommentEvent {
    public CommentChildBean commentChildBean;

    public RefreshCommentEvent(CommentChildBean commentChildBean) {
        this.commentChildBean = commentChildBean;
    }


}

/*
 * Carries a comment object and a boolean isHotNews flag in public fields; the constructor sets
 * both, and nothing here validates them.
 */
package tv.douyu.news.event;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class RevertCommentEvent {
    public CommentChildBean commentBean;
    public boolean isHotNews;


    public RevertCommentEvent(CommentChildBean commentBean, boolean isHotNews) {
        this.commentBean = commentBean;
        this.isHotNews = isHotNews;
    }
}

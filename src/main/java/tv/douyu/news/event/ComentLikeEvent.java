/*
 * Bundles a comment, its list position, the clicked view and an integer event kind into public
 * fields; note that the constructor takes the view before the kind.
 */
package tv.douyu.news.event;

import android.view.View;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class ComentLikeEvent {
    public CommentChildBean commentChildBean;
    public int position;
    public int eventType;
    public View clickView;

    public ComentLikeEvent(CommentChildBean commentChildBean, int position, View clickView,int eventType) {
        this.commentChildBean = commentChildBean;
        this.position = position;
        this.eventType = eventType;
        this.clickView = clickView;
    }


}

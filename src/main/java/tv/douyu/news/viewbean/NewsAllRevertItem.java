/*
 * A row that holds one reply bean, inflates the comment layout, reports itself as not clickable
 * and tags itself with TYPE_REVERT.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.news.bean.CommentReplyBean;

public class NewsAllRevertItem implements NewsBaseView {

    public CommentReplyBean commentReplyBean;

    public NewsAllRevertItem(CommentReplyBean commentReplyBean) {
        this.commentReplyBean = commentReplyBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_comment;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        // The passed inflater is ignored in favour of one built from the context; the view is not
        // attached to the container, and no reply data is bound here.
        return LayoutInflater.from(context).inflate(getLayout(), container, false);
    }

    @Override
    public int getType() {
        return ViewType.TYPE_REVERT;
    }
}

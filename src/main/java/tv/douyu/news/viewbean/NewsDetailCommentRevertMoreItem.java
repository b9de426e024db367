/*
 * A row that shows a prompt to view all replies to a comment, built from a reply count and the
 * parent comment; only the count reaches the view.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.news.bean.CommentChildBean;

public class NewsDetailCommentRevertMoreItem implements NewsBaseView {
    /**
     * Inserted into the label exactly as given, with no bounds check, so zero or a negative count
     * is shown as is.
     */
    public int mReplyCount;
    /**
     * Only stored; getView reads nothing from it.
     */
    public CommentChildBean commentChildBean;

    public NewsDetailCommentRevertMoreItem(int replyCount, CommentChildBean commentChildBean) {
        this.mReplyCount = replyCount;
        this.commentChildBean = commentChildBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_comment_more;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        View view = LayoutInflater.from(context).inflate(getLayout(), container, false);
        LinearLayout llMore = (LinearLayout) view.findViewById(R.id.ll_more);
        TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
        // The label means "view all N replies"; for mReplyCount 12 it reads 查看全部12条回复, built by
        // plain string concatenation.
        tvMore.setText("查看全部"+mReplyCount+"条回复");

        return view;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT_REVERT_MORE;
    }
}

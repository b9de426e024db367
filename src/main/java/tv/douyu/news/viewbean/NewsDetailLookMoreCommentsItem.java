/*
 * A row for the "look at all comments" prompt that holds a news id and a comment count; getView
 * inflates the layout without binding either value, so any text comes from the layout itself.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

public class NewsDetailLookMoreCommentsItem implements NewsBaseView {

    /**
     * Both fields are public and mutable, and nothing in this class reads them after construction.
     */
    public String newsId;
    public int commentCount;

    public NewsDetailLookMoreCommentsItem(String newsId, int commentCount) {
        this.newsId = newsId;
        this.commentCount = commentCount;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_look_all_comments;
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public View getView(Context context, ViewGroup container, LayoutInflater inflater) {
        return LayoutInflater.from(context).inflate(getLayout(), container, false);
    }

    @Override
    public int getType() {
        return ViewType.TYPE_LOOK_MORE_COMMENTS;
    }
}

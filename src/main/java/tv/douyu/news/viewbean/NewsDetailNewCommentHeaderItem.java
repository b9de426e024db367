/*
 * Supplies the fixed header row for the newest-comments section: getView inflates its layout
 * without attaching it, and the row reports its own view-type constant and is not clickable.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

public class NewsDetailNewCommentHeaderItem implements NewsBaseView{
    @Override
    public int getLayout() {
        return R.layout.item_news_details_new_comments;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        View inflated = LayoutInflater.from(context).inflate(getLayout(),parent, false);
        inflated.findViewById(com.qietv.jpush.R.id.divider);
        return inflated;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_NEWS_DETAIL_NEW_COMMENT_HEADER;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}

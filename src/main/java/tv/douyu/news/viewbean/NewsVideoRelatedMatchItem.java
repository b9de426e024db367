/*
 * Holds a related-game bean for a video page row. getView inflates the related-match layout and
 * fills in none of the bean's values; the row is not clickable.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.news.bean.RelatedGameInfoBean;

public class NewsVideoRelatedMatchItem implements NewsBaseView {

    public RelatedGameInfoBean relatedGameInfo;

    public NewsVideoRelatedMatchItem(RelatedGameInfoBean relatedGameInfo) {
        this.relatedGameInfo = relatedGameInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_video_related_match;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public int getType() {
        // Returns the title constant, so for view-type purposes this row counts the same as the
        // title and related-video rows.
        return ViewType.TYPE_NEWS_DETAIL_TITLE;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}

/*
 * Holds a list of related videos as one list row. getView inflates the related-video list layout
 * and binds nothing from the list, which is kept only in the public field.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.news.bean.VideoBean;

public class NewsRelatedVideoItem implements NewsBaseView {

    public List<VideoBean> mVideoBeanList;

    public NewsRelatedVideoItem(List<VideoBean> videoBeanList) {
        this.mVideoBeanList = videoBeanList;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_related_video_list;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        return LayoutInflater.from(context).inflate(getLayout(), parent,false);
    }

    @Override
    public int getType() {
        // Returns the title constant rather than a type of its own, so this row shares its view
        // type with the title row.
        return ViewType.TYPE_NEWS_DETAIL_TITLE;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}

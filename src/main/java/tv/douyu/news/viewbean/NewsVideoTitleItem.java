/*
 * Holds a video title bean as a list row. getView inflates the video title layout and sets none of
 * the bean's fields in it; the row is not clickable.
 */
package tv.douyu.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;

import tv.douyu.news.bean.VideoTitleBean;

public class NewsVideoTitleItem implements NewsBaseView {

    public VideoTitleBean mVideoTitleBean;

    public NewsVideoTitleItem(VideoTitleBean videoTitleBean) {
        this.mVideoTitleBean = videoTitleBean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_video_title;
    }

    @Override
    public View getView(Context context, ViewGroup parent, LayoutInflater layoutInflater) {
        return LayoutInflater.from(context).inflate(getLayout(), parent, false);
    }

    @Override
    public int getType() {
        // Shares the title constant with the other title-type rows, so the view type alone does
        // not separate them.
        return ViewType.TYPE_NEWS_DETAIL_TITLE;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}

/*
 * A FrameLayout that shows a list of related news under a header. addNewsHeader inflates the
 * header and builds one row per NewsListBean, each with title, cover, play icon, tag and time. It
 * hides the divider on the last row and attaches the header to this view. Tapping a row opens the
 * news through NewsListAdapter's jump helper and reports the click to Sensors Data. Each call adds
 * another header, so calling it twice shows two lists.
 */
package com.tencent.tv.qie.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.adapter.NewsListAdapter;
import com.tencent.tv.qie.news.bean.NewsImageBean;
import com.tencent.tv.qie.news.bean.NewsListBean;
import com.tencent.tv.qie.util.DateUtils;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchRelativeNewsView extends FrameLayout {
    private final View addNewsItem(Context context, final NewsListBean bean) {
        // Inflated with no parent; the caller adds it to the header's container.
        View itemView = View.inflate(context, R.layout.view_relative_news_item, null);
        itemView.setOnClickListener(((new View.OnClickListener() {
            public final void onClick(View view) {
                jumpToNewsDetail(context, bean, view);
            }
        })));
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(bean.title);
        SimpleDraweeView ivCover = (SimpleDraweeView) itemView.findViewById(R.id.iv_cover);
        // Only the first cover image is used. An empty or missing list leaves the image URI null.
        NewsImageBean cover = CollectionsKt.getOrNull(bean.cover_img, 0);
        ivCover.setImageURI(cover != null ? cover.img_default : null);

        // The play icon shows only for types 5 and 7.
        if (bean.type != 5 && bean.type != 7) {
            itemView.findViewById(R.id.play_icon).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.play_icon).setVisibility(View.VISIBLE);
        }

        itemView.findViewById(R.id.tv_type).setVisibility(View.GONE);
        NewsListAdapter.Companion companion = NewsListAdapter.Companion;
        String tagStr = companion.getTagStr(bean.tag);
        // blank is null when getTagStr returns null, which sends that case to the default time
        // format. The two-argument format is used only when the tag is present but blank and
        // cover_type is 2.
        Boolean blank = tagStr != null ? StringsKt.isBlank(tagStr) : null;
        String time;
        if (blank != null && blank) {
            if(bean.cover_type == 2){
                time = DateUtils.formatTimeForNews(bean.update_time, false);
            } else {
                time = DateUtils.formatTimeForNews(bean.update_time);
            }
        } else {
            time = DateUtils.formatTimeForNews(bean.update_time);
        }


        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_time.setText(time);
        TextView tv_tag = (TextView)itemView.findViewById(R.id.tv_tag);
        tv_tag.setText(tagStr);
        return itemView;
    }

    private static void jumpToNewsDetail(Context mContext, NewsListBean bean, final View view) {
        // Position 0 and a fixed source label are passed along with the news id and type. The
        // click is then reported for auto-tracking.
        NewsListAdapter.Companion.newsJump(mContext, 0, bean.news_id,bean.type, bean, "赛事详情");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static void trackTopClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void addNewsHeader(@NotNull List<NewsListBean> news) {
        final View header = View.inflate(getContext(), R.layout.view_relative_news, null);
        header.findViewById(R.id.news_top).setOnClickListener((new OnClickListener() {
            public final void onClick(View it) {
                trackTopClick(it);
            }
        }));
        LinearLayout layout = (LinearLayout)header.findViewById(R.id.news_container);

        View item;
        // The update clause adds each item to the container after the body has run, so the last
        // row's divider is already hidden when it is added.
        for(Iterator<NewsListBean> iterator = news.iterator(); iterator.hasNext(); layout.addView(item)) {
            NewsListBean bean = iterator.next();
            Context context = this.getContext();
            item = this.addNewsItem(context, bean);
            // The position is found by indexOf, which returns the first equal element in the list.
            if (news.indexOf(bean) == news.size() - 1 && item != null) {
                View divider = item.findViewById(R.id.divider);
                if (divider != null) {
                    divider.setVisibility(View.GONE);
                }
            }
        }

        this.addView(header);
    }

    public MatchRelativeNewsView(@NotNull Context context) {
        super(context);
    }

    public MatchRelativeNewsView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MatchRelativeNewsView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public MatchRelativeNewsView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }
}

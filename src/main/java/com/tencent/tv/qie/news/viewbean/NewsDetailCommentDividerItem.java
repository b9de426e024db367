/*
 * Separator row placed between comments. The constructor flag decides whether the inner divider
 * line is drawn, and getView applies it each time the row is inflated.
 */
package com.tencent.tv.qie.news.viewbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import tv.douyu.news.viewbean.ViewType;

//新闻详情页的评论分割线
public class NewsDetailCommentDividerItem implements NewsBaseView{

    public boolean mShowDivider;

    public NewsDetailCommentDividerItem(boolean showDivider) {
        mShowDivider = showDivider;
    }

    @Override
    public int getLayout() {
        return R.layout.item_news_details_coment_divider;
    }

    @Override
    public int getType() {
        return ViewType.TYPE_COMMENT_DIVIDER;
    }

    @Override
    public View getView(Context mContext, ViewGroup parent, LayoutInflater factory) {
        View rootView = LayoutInflater.from(mContext).inflate(getLayout(), parent, false);
        View dividerView = rootView.findViewById(R.id.divider);

        // GONE rather than INVISIBLE also removes the line's space, so a hidden divider leaves
        // only the rest of the row's layout.
        if(mShowDivider){
            dividerView.setVisibility(View.VISIBLE);
        }else{
            dividerView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
